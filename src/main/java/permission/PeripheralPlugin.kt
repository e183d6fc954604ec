/*
 * Engine attach supplies the context and the channel handler. Activity attach supplies the
 * binding, a new PermissionManager and an ActivityResultHandler. Detach clears each of these, so
 * start needs both attachments or its !! throws. Each method name maps either to a kind number or
 * to start, and any other name answers notImplemented. With Bluetooth off, start parks the call
 * and its reply and opens the enable request instead of answering.
 */
package permission

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.Context
import android.os.Handler
import android.os.Looper

import channels.MethodCall

import handlers.StateChangedHandler

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

import methods.MethodResultHandler

import models.PeripheralState

/**
 * Bluetooth peripheral plug-in on the "peripheral" channel. Permission and settings calls run
 * as a PermissionRunnable on the main looper; start advertises once Bluetooth is on.
 */
class PeripheralPlugin : FlutterPlugin, ActivityAware {
    var context: Context? = null
    var activityBinding: ActivityPluginBinding? = null
    var permissionManager: PermissionManager? = null

    // A start call kept while Bluetooth is turned on, replayed by ActivityResultHandler.
    var pendingCall: MethodCall? = null
    val stateChangedHandler = StateChangedHandler()

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        flutterPluginBinding.binaryMessenger.setMethodCallHandler(CHANNEL) { call, result ->
            handleMethodCall(call, result as MethodResultHandler)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        binding.binaryMessenger.setMethodCallHandler(CHANNEL, null)
        context = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
        permissionManager = PermissionManager()
        // Every attach adds another ActivityResultHandler, including a reattach after a
        // configuration change.
        binding.addActivityResultListener(ActivityResultHandler(this))
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onDetachedFromActivity() {
        activityBinding = null
        permissionManager = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    fun handleMethodCall(call: MethodCall, result: MethodResultHandler) {
        // Maps method names to kind numbers for PermissionRunnable; start and unknown names return
        // here without posting anything.
        val kind = when (call.method) {
            "isAdvertising" -> 0
            "requestPermission" -> 1
            "hasPermission" -> 2
            "openAppSettings" -> 3
            "openBluetoothSettings" -> 4
            "start" -> return start(call, result)
            else -> return result.notImplemented()
        }
        // Posting defers the answer until the main looper runs, which is why the tests idle it
        // after each call.
        Handler(Looper.getMainLooper()).post(PermissionRunnable(this, result, kind))
    }

    // Answers true once advertising has started, false when it fails.
    private fun start(call: MethodCall, result: MethodResultHandler) {
        val adapter = PermissionManager.bluetoothAdapter(context!!)
        // A null adapter counts as off, so a device without Bluetooth also takes the
        // enable-request path.
        if (adapter?.isEnabled != true) {
            // Both the call and its reply wait for the enable request's result; PeripheralTest
            // expects 5 when the request is refused.
            pendingCall = call
            permissionManager!!.pendingCallResult = result
            PermissionManager.requestBluetooth(activityBinding!!.activity)
            return
        }
        // Advertises as connectable with empty data; the reply comes later from the callback, not
        // from this call.
        adapter.bluetoothLeAdvertiser.startAdvertising(
            AdvertiseSettings.Builder().setConnectable(true).build(),
            AdvertiseData.Builder().build(),
            object : AdvertiseCallback() {
                override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
                    // The state is set before answering, so a following isAdvertising call can
                    // already report it.
                    stateChangedHandler.state = PeripheralState.advertising
                    result.success(true)
                }

                override fun onStartFailure(errorCode: Int) {
                    // A failure is answered as a false success, not as an error; errorCode is
                    // dropped and the state stays as it was.
                    result.success(false)
                }
            },
        )
    }

    companion object {
        const val CHANNEL = "peripheral"
    }
}
