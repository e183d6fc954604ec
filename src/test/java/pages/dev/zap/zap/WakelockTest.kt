package pages.dev.zap.zap

import A.c_2
import T1.d_2
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import c2.f
import channels.MethodCall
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
        fun keepScreenOn(enable: Boolean): Int {
            assertEquals(listOf(null), Reply.send(activity, "wakelock", "toggle", enable).answers)
            return activity.window.attributes.flags and FLAG_KEEP_SCREEN_ON
        }
        assertEquals(FLAG_KEEP_SCREEN_ON, keepScreenOn(true))
        assertEquals(FLAG_KEEP_SCREEN_ON, keepScreenOn(true))
        assertEquals(0, keepScreenOn(false))
    }

    @Test
    fun answersAnErrorWithoutActivityAndNothingOnceDetached() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val messenger = f()
        val engine = c_2(activity, messenger)
        val plugin = WakelockPlugin()
        fun send() = Reply().also { messenger.send("wakelock", MethodCall("toggle", true), it) }.answers.single()
        plugin.d(engine)
        plugin.c(d_2(activity))
        plugin.f()
        assertEquals("error NoActivityException", send())
        plugin.h(engine)
        assertEquals(Reply.NOT_IMPLEMENTED, send())
    }
}
