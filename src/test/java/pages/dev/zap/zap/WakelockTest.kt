/*
 * Checks that the wakelock channel sets and clears the keep-screen-on flag on a Robolectric
 * activity, and how the plugin answers across its lifecycle. While attached to the engine but not
 * to an activity, it answers an error; after engine detach, the messenger answers not implemented.
 */
package pages.dev.zap.zap

import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import channels.MethodCall
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import wakelock.WakelockPlugin

@RunWith(RobolectricTestRunner::class)
class WakelockTest {
    @Test
    fun keepsTheScreenOnWhileAskedTo() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Sends one toggle, expects a single null answer, and returns just the keep-screen-on bit,
        // so other window flags don't affect the checks.
        fun keepScreenOn(enable: Boolean): Int {
            assertEquals(listOf(null), Reply.send(activity, "wakelock", "toggle", enable).answers)
            return activity.window.attributes.flags and FLAG_KEEP_SCREEN_ON
        }
        assertEquals(FLAG_KEEP_SCREEN_ON, keepScreenOn(true))
        // Enabling twice must leave the flag set, not flip it.
        assertEquals(FLAG_KEEP_SCREEN_ON, keepScreenOn(true))
        assertEquals(0, keepScreenOn(false))
    }

    @Test
    fun answersAnErrorWithoutActivityAndNothingOnceDetached() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val messenger = BinaryMessenger()
        val engine = FlutterPluginBinding(activity, messenger)
        val plugin = WakelockPlugin()
        // Each call uses a fresh Reply and expects exactly one answer; single() throws otherwise.
        fun send() = Reply().also { messenger.send("wakelock", MethodCall("toggle", true), it) }.answers.single()
        plugin.onAttachedToEngine(engine)
        plugin.onAttachedToActivity(ActivityPluginBinding(activity))
        plugin.onDetachedFromActivity()
        assertEquals("error NoActivityException", send())
        // NOT_IMPLEMENTED is what the messenger answers when no handler is set for the channel.
        plugin.onDetachedFromEngine(engine)
        assertEquals(Reply.NOT_IMPLEMENTED, send())
    }
}
