package permission

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent

import methods.MethodResultHandler

import models.PermissionState

/**
 * The peripheral may advertise while Bluetooth is on; the replies waiting on the request to
 * turn it on are kept here until ActivityResultHandler answers them.
 */
class PermissionManager {
    var pendingResult: MethodResultHandler? = null
    var pendingCallResult: MethodResultHandler? = null

    /**
     * With Bluetooth off and a [callback], asks to turn it on and returns null: the callback is
     * answered with the request's result.
     */
    fun checkPermission(activity: Activity, callback: MethodResultHandler?): PermissionState? {
        if (bluetoothAdapter(activity)?.isEnabled == true) {
            return PermissionState.granted
        }
        if (callback == null) {
            return PermissionState.denied
        }
        pendingResult = callback
        requestBluetooth(activity)
        return null
    }

    companion object {
        fun bluetoothAdapter(context: Context): BluetoothAdapter? =
            context.getSystemService(BluetoothManager::class.java)?.adapter

        fun requestBluetooth(activity: Activity) {
            activity.startActivityForResult(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                ActivityResultHandler.REQUEST_ENABLE_BLUETOOTH,
            )
        }
    }
}
