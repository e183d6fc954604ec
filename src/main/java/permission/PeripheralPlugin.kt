package permission

import A.c_2
import T1.d_2

import android.app.Activity
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.Context
import android.os.Handler
import android.os.Looper

import c2.f
import channels.MethodCall
import methods.MethodResultHandler

import handlers.StateChangedHandler

import models.PeripheralState

/**
 * Bluetooth peripheral plug-in on the "peripheral" channel. Permission and settings calls run
 * as a PermissionRunnable on the main looper; start advertises once Bluetooth is on.
 */
class PeripheralPlugin : Y1.a_2, Z1.a_2 {
    var context: Context? = null
    var activityBinding: d_2? = null
    var contentFromContainer: PermissionManager? = null

    // A start call kept while Bluetooth is turned on, replayed by ActivityResultHandler.
    var metricsSnapshot: MethodCall? = null
    val stateChangedHandler = StateChangedHandler()

    override fun d(flutterPluginBinding: c_2) {
        context = flutterPluginBinding.context
        (flutterPluginBinding.c as f).setMethodCallHandler(CHANNEL) { call, result ->
            handleMethodCall(call, result as MethodResultHandler)
        }
    }

    override fun h(binding: c_2) {
        (binding.c as f).setMethodCallHandler(CHANNEL, null)
        context = null
    }

    override fun c(binding: d_2) {
        activityBinding = binding
        contentFromContainer = PermissionManager()
        binding.addActivityResultListener(ActivityResultHandler(this))
    }

    override fun g() {
        f()
    }

    override fun f() {
        activityBinding = null
        contentFromContainer = null
    }

    override fun a(binding: d_2) {
        c(binding)
    }

    fun handleMethodCall(call: MethodCall, result: MethodResultHandler) {
        val kind = when (call.method) {
            "isAdvertising" -> 0
            "requestPermission" -> 1
            "hasPermission" -> 2
            "openAppSettings" -> 3
            "openBluetoothSettings" -> 4
            "start" -> return start(call, result)
            else -> return result.notImplemented()
        }
        Handler(Looper.getMainLooper()).post(PermissionRunnable(this, result, kind))
    }

    // Answers true once advertising has started, false when it fails.
    private fun start(call: MethodCall, result: MethodResultHandler) {
        val adapter = PermissionManager.bluetoothAdapter(context!!)
        if (adapter?.isEnabled != true) {
            metricsSnapshot = call
            contentFromContainer!!.pendingCallResult = result
            PermissionManager.requestBluetooth(activityBinding!!.a as Activity)
            return
        }
        adapter.bluetoothLeAdvertiser.startAdvertising(
            AdvertiseSettings.Builder().setConnectable(true).build(),
            AdvertiseData.Builder().build(),
            object : AdvertiseCallback() {
                override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
                    stateChangedHandler.state = PeripheralState.advertising
                    result.success(true)
                }

                override fun onStartFailure(errorCode: Int) {
                    result.success(false)
                }
            },
        )
    }

    companion object {
        const val CHANNEL = "peripheral"
    }
}
