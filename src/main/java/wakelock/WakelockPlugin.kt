package wakelock

import A.c_2
import T1.d_2

import android.app.Activity
import android.view.WindowManager

import c2.f

import messages.ToggleMessage
import messages.WakelockApi

/**
 * Each Flutter engine attachment gets its own Wakelock holder; the activity slot is filled
 * separately once an activity binding arrives.
 */
class WakelockPlugin : Y1.a_2, WakelockApi, Z1.a_2 {
    private var activityHolder: Wakelock? = null

    override fun d(flutterPluginBinding: c_2) {
        val messenger: f = flutterPluginBinding.c as f
        WakelockApi.setUp(
            messenger,
            this
        )
        activityHolder = Wakelock()
    }

    override fun h(binding: c_2) {
        val messenger: f = binding.c as f
        WakelockApi.setUp(messenger, null)
        // Unregistering the handler before dropping the holder stops calls from reaching a null
        // holder after detach.
        activityHolder = null
    }

    override fun c(binding: d_2) {
        activityHolder?.activity = binding.a as Activity
    }

    /**
     * Losing the activity for a config change is handled the same as a full detach: the stale
     * activity reference is cleared.
     */
    override fun g() {
        this.f()
    }

    override fun f() {
        activityHolder?.activity = null
    }

    override fun a(binding: d_2) {
        c(binding)
    }

    @Throws(NoActivityException::class)
    override fun setKeepScreenOn(message: ToggleMessage) {
        // Throws if called before engine attachment or after detach, since the holder only exists
        // between those two points.
        val holder: Wakelock = activityHolder!!
        val activity: Activity = holder.activity ?: throw NoActivityException()

        val isKeepingScreenOn = activity.window
            .attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        // The flag is checked first so enabling twice or disabling when already off leaves the
        // window untouched.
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
