/*
 * Exposes a WakelockApi to Flutter that turns the window's keep-screen-on flag on or off for the
 * current activity. Attaching to the engine registers this object on the binary messenger and
 * creates the Wakelock holder. Detaching unregisters it and drops the holder. Activity attach and
 * reattach store the activity in the holder, and both detach callbacks clear it, so
 * setKeepScreenOn works only while an activity is attached.
 */
package wakelock

import android.app.Activity
import android.view.WindowManager

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

import messages.ToggleMessage
import messages.WakelockApi

class WakelockPlugin : FlutterPlugin, WakelockApi, ActivityAware {
    private var activityHolder: Wakelock? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        WakelockApi.setUp(
            flutterPluginBinding.binaryMessenger,
            this
        )
        activityHolder = Wakelock()
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        WakelockApi.setUp(binding.binaryMessenger, null)
        activityHolder = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityHolder?.activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onDetachedFromActivity() {
        activityHolder?.activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    @Throws(NoActivityException::class)
    override fun setKeepScreenOn(message: ToggleMessage) {
        // Throws NullPointerException if called before onAttachedToEngine or after
        // onDetachedFromEngine; with the engine attached but no activity, NoActivityException is
        // thrown instead.
        val holder: Wakelock = activityHolder!!
        val activity: Activity = holder.activity ?: throw NoActivityException()

        val isKeepingScreenOn = activity.window
            .attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        // The flag is changed only when its current state differs from the request, and a null
        // enable throws NullPointerException.
        if (message.enable!!) {
            if (!isKeepingScreenOn) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } else {
            if (isKeepingScreenOn) {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

}
