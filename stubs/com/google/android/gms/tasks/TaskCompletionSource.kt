// Stand-in for Play services' tasks API (Play services is a device service, not served here).
package com.google.android.gms.tasks

// Completes its [task] once, with a result or an exception.
class TaskCompletionSource<T> {
    val task = Task<T>()

    fun setResult(result: T) = task.complete(result, null)

    fun setException(e: Exception) = task.complete(null, e)
}
