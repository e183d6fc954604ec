/*
 * Answers the plugin's pending Flutter results when an activity result arrives with request code
 * REQUEST_ENABLE_BLUETOOTH (4). A direct pendingResult gets a Boolean telling whether the result
 * was RESULT_OK. Otherwise the deferred pendingCall is replayed through handleMethodCall on
 * RESULT_OK, or pendingCallResult is answered with 5 on any other result code.
 */
package permission

import android.app.Activity
import android.content.Intent

import io.flutter.plugin.common.PluginRegistry.ActivityResultListener

class ActivityResultHandler(
    private val plugin: PeripheralPlugin,
) : ActivityResultListener {
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Other request codes return false so the Flutter embedding can offer the result to other
        // listeners.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            val manager = plugin.permissionManager
            if (manager?.pendingResult != null) {
                // A direct permission result cancels any deferred method call.
                plugin.pendingCall = null
                val callback = manager.pendingResult!!
                val permissionGranted = resultCode == Activity.RESULT_OK
                callback.success(permissionGranted)
            } else if (manager?.pendingCallResult != null) {
                // The pending call and pendingCallResult are cleared only after a replay, and only
                // when a call was stored; with no stored call, pendingCallResult stays set.
                if (resultCode == Activity.RESULT_OK) {
                    val call = plugin.pendingCall
                    if (call != null) {
                        val callback = manager.pendingCallResult!!
                        plugin.handleMethodCall(call, callback)
                        plugin.pendingCall = null
                        plugin.permissionManager?.pendingCallResult = null
                    }
                } else {
                    val callback = manager.pendingCallResult
                    callback?.success(5)
                }
            }
            // Cleared on every branch with this request code, so the same pendingResult is never
            // answered twice.
            plugin.permissionManager?.pendingResult = null
            return true
        }
        return false
    }

    companion object {
        const val REQUEST_ENABLE_BLUETOOTH: Int = 4
    }
}
