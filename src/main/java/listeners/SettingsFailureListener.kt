/*
 * Answers the pending reply with false when the location settings task fails, instead of sending
 * an error.
 */
package listeners

import channels.MethodResult
import com.google.android.gms.tasks.OnFailureListener
import methods.MethodResultHandler
import pages.dev.zap.zap.MainActivity

// The location settings are not met: answers false.
class SettingsFailureListener(
    val kind: Int,
    val activity: MainActivity,
    private val result: MethodResult,
) : OnFailureListener {
    /**
     * The result must be a MethodResultHandler, or this cast throws ClassCastException.
     */
    override fun onFailure(e: Exception) {
        (result as MethodResultHandler).success(false)
    }
}
