/*
 * Starts MainActivity and checks that each of its three channels answers and that the back
 * callback finishes the activity. It also checks that after destroy the wakelock channel answers
 * notImplemented.
 */
package pages.dev.zap.zap

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsWithItsChannelsAndBackCallback() {
        // What android:enableOnBackInvokedCallback would set; Debian's aapt can't link it.
        RuntimeEnvironment.getApplication().applicationInfo.setEnableOnBackInvokedCallback(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertEquals("pages.dev.zap.zap", activity.packageName)

        // All three calls are sent before the single idle, so any answers posted to the main
        // looper are read together.
        val wakelock = Reply.send(activity, "wakelock", "toggle", true)
        val peripheral = Reply.send(activity, "peripheral", "isAdvertising")
        val location = Reply.send(activity, MainActivity.LOCATION_CHANNEL, "ensureLocationSettings")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(null), wakelock.answers)
        assertEquals(listOf(false), peripheral.answers)
        assertEquals(listOf(true), location.answers)

        // Invokes the top registered back callback directly, the one MainActivity wires to
        // finish().
        activity.window.decorView.viewRootImpl.onBackInvokedDispatcher.topCallback.onBackInvoked()
        assertTrue(activity.isFinishing)

        controller.pause().stop().destroy()
        // After destroy, the wakelock plug-in has detached from the engine and its channel answers
        // notImplemented.
        assertEquals(listOf(Reply.NOT_IMPLEMENTED), Reply.send(activity, "wakelock", "toggle", true).answers)
    }
}
