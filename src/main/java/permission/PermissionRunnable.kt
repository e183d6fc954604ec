/*
 * Runs one plugin action chosen by kind and reports it through the given MethodResultHandler. Kind
 * 0 reports whether the state is advertising, and 1 and 2 report a permission state as its
 * ordinal. Kind 3 opens this app's system details settings, and any other kind opens Bluetooth
 * settings. The actions dereference permissionManager, activityBinding or context with !!, so they
 * throw NullPointerException when these are unset.
 */
package permission

import android.content.Intent
import android.net.Uri

import methods.MethodResultHandler

import models.PeripheralState

// kind selects which plugin action this runnable performs
class PermissionRunnable(
    private val plugin: PeripheralPlugin,
    private val callback: MethodResultHandler,
    private val kind: Int,
) : Runnable {

    /**
     * Same as the primary constructor, with the first two arguments swapped.
     */
    constructor(callback: MethodResultHandler, plugin: PeripheralPlugin, kind: Int) : this(plugin, callback, kind)

    override fun run() {
        when (kind) {
            0 -> {
                val handler = plugin.stateChangedHandler
                callback.success(handler.state == PeripheralState.advertising)
            }
            1 -> {
                val manager = plugin.permissionManager!!
                val binding = plugin.activityBinding!!
                val activity = binding.activity
                // The callback is passed along, and success is sent here only when checkPermission
                // returns a non-null state.
                val state = manager.checkPermission(activity, callback)
                if (state != null) {
                    callback.success(state.ordinal)
                }
            }
            2 -> {
                val manager = plugin.permissionManager!!
                val binding = plugin.activityBinding!!
                val activity = binding.activity
                // With no callback passed, the result is asserted non-null, so a null return
                // throws NullPointerException.
                val state = manager.checkPermission(activity, null)!!
                callback.success(state.ordinal)
            }
            3 -> {
                val binding = plugin.activityBinding!!
                val context = plugin.context!!
                val uri = Uri.fromParts("package", context.packageName, null)
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri)
                binding.activity.startActivity(intent)
                callback.success(null)
            }
            else -> {
                val binding = plugin.activityBinding!!
                val intent = Intent("android.settings.BLUETOOTH_SETTINGS")
                binding.activity.startActivity(intent, null)
                callback.success(null)
            }
        }
    }
}
