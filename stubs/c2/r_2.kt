// Stand-in for the Flutter engine's activity-result listener (the engine is a host, not rebuilt here).
package c2

import android.content.Intent

fun interface r_2 {
    // True when the listener handled the result.
    fun b(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
