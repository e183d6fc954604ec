package pages.dev.zap.zap

import A.c_2
import T1.d_2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.window.OnBackInvokedDispatcher

import app.callbacks.BackCallback
import app.callbacks.BackPressedDispatcher
import app.callbacks.ResultListener

import c2.f

import permission.PeripheralPlugin

import wakelock.WakelockPlugin

/**
 * Hosts the Flutter side: the plug-ins and the location channel share one messenger.
 */
class MainActivity : Activity() {
    val messenger = f()
    private val wakelockPlugin = WakelockPlugin()
    private val peripheralPlugin = PeripheralPlugin()
    private lateinit var engineBinding: c_2
    private lateinit var activityBinding: d_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engineBinding = c_2(applicationContext, messenger)
        activityBinding = d_2(this)
        wakelockPlugin.d(engineBinding)
        peripheralPlugin.d(engineBinding)
        wakelockPlugin.c(activityBinding)
        peripheralPlugin.c(activityBinding)
        messenger.setMethodCallHandler(LOCATION_CHANNEL, ResultListener(this, 0))
        onBackInvokedDispatcher.registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            BackCallback(BackPressedDispatcher { finish() }, 0),
        )
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityBinding.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        wakelockPlugin.f()
        peripheralPlugin.f()
        wakelockPlugin.h(engineBinding)
        peripheralPlugin.h(engineBinding)
        super.onDestroy()
    }

    companion object {
        const val LOCATION_CHANNEL = "pages.dev.zap.zap/location"
    }
}
