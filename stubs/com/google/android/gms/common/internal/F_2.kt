// Stand-in for Play services' argument check (Play services is a device service, not served here).
package com.google.android.gms.common.internal

object F_2 {
    fun a(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
