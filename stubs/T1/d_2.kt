// Stand-in for the Flutter engine's activity binding (the engine is a host, not rebuilt here).
package T1

import android.content.Intent
import c2.r_2

/**
 * Hands activity-aware plug-ins the activity [a] and the activity results it receives.
 */
class d_2(
    val a: Any,
) {
    private val resultListeners = ArrayList<r_2>()

    fun addActivityResultListener(listener: r_2) {
        resultListeners.add(listener)
    }

    // Every listener hears the result; true when any of them handled it.
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        resultListeners.map { it.b(requestCode, resultCode, data) }.any { it }
}
