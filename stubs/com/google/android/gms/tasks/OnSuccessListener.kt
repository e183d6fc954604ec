// Stand-in for Play services' tasks API (Play services is a device service, not served here).
package com.google.android.gms.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}
