/*
 * onCreate attaches both plug-ins to the engine first and then to the activity. It then registers
 * the location channel's listener and a back callback that finishes the activity. Activity results
 * pass through the activity binding to whatever listeners the plug-ins added. onDestroy detaches
 * in the reverse order, activity before engine, before the superclass tears down.
 */
package pages.dev.zap.zap

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.window.OnBackInvokedDispatcher

import app.callbacks.BackCallback
import app.callbacks.BackPressedDispatcher
import app.callbacks.ResultListener

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger

import permission.PeripheralPlugin

import wakelock.WakelockPlugin

/**
 * Hosts the Flutter side: the plug-ins and the location channel share one messenger.
 */
class MainActivity : Activity() {
    val messenger = BinaryMessenger()
    private val wakelockPlugin = WakelockPlugin()
    private val peripheralPlugin = PeripheralPlugin()
    /**
     * Both bindings are lateinit and set in onCreate, so onActivityResult or onDestroy throws if
     * it runs before onCreate.
     */
    private lateinit var engineBinding: FlutterPluginBinding
    private lateinit var activityBinding: ActivityPluginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engineBinding = FlutterPluginBinding(applicationContext, messenger)
        activityBinding = ActivityPluginBinding(this)
        wakelockPlugin.onAttachedToEngine(engineBinding)
        peripheralPlugin.onAttachedToEngine(engineBinding)
        wakelockPlugin.onAttachedToActivity(activityBinding)
        peripheralPlugin.onAttachedToActivity(activityBinding)
        messenger.setMethodCallHandler(LOCATION_CHANNEL, ResultListener(this, 0))
        onBackInvokedDispatcher.registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            BackCallback(BackPressedDispatcher { finish() }, 0),
        )
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the listeners the plug-ins added, such as PeripheralPlugin's
        // ActivityResultHandler for the Bluetooth enable request.
        activityBinding.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        wakelockPlugin.onDetachedFromActivity()
        peripheralPlugin.onDetachedFromActivity()
        wakelockPlugin.onDetachedFromEngine(engineBinding)
        peripheralPlugin.onDetachedFromEngine(engineBinding)
        super.onDestroy()
    }

    companion object {
        const val LOCATION_CHANNEL = "pages.dev.zap.zap/location"
    }
}
