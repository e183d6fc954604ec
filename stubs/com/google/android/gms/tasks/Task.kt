// Stand-in for Play services' tasks API (Play services is a device service, not served here).
package com.google.android.gms.tasks

/**
 * The outcome of an asynchronous operation. Listeners added after completion are called at once.
 */
@Suppress("UNCHECKED_CAST")
class Task<T> {
    private var isComplete = false
    var result: T? = null
        private set
    var exception: Exception? = null
        private set
    val isSuccessful: Boolean
        get() = isComplete && exception == null

    private val successListeners = ArrayList<OnSuccessListener<in T>>()
    private val failureListeners = ArrayList<OnFailureListener>()

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        if (!isComplete) successListeners.add(listener) else if (isSuccessful) listener.onSuccess(result as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        if (!isComplete) failureListeners.add(listener) else exception?.let { listener.onFailure(it) }
        return this
    }

    internal fun complete(value: T?, error: Exception?) {
        check(!isComplete) { "Task is already complete" }
        result = value
        exception = error
        isComplete = true
        if (error == null) successListeners.forEach { it.onSuccess(value as T) } else failureListeners.forEach { it.onFailure(error) }
    }
}
