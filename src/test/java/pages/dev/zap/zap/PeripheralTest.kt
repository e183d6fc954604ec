/*
 * Drives the peripheral channel of a set-up MainActivity against a shadowed Bluetooth adapter that
 * starts off, idling the main looper after every call. It covers advertising state, permission
 * following Bluetooth, and the enable request answering or replaying a pending call. It also
 * covers the settings screens and shows that only the matching request code answers.
 */
package pages.dev.zap.zap

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.os.Looper
import models.PermissionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permission.ActivityResultHandler

@RunWith(RobolectricTestRunner::class)
class PeripheralTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * The shadow of the adapter that PermissionManager.bluetoothAdapter returns, so setEnabled
     * changes what the plug-in sees.
     */
    private val bluetooth = shadowOf(activity.getSystemService(BluetoothManager::class.java)!!.adapter)

    private fun call(method: String): Reply =
        Reply.send(activity, "peripheral", method).also { shadowOf(Looper.getMainLooper()).idle() }

    // The request to turn Bluetooth on that the last call started, answered with resultCode.
    private fun answerBluetoothRequest(resultCode: Int) {
        // Takes the next activity started for result; it is null, and the next line throws, if the
        // call started none.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)
        assertEquals(ActivityResultHandler.REQUEST_ENABLE_BLUETOOTH, request.requestCode)
        // Delivers the result through the activity, which passes it on to the plug-in's result
        // listener.
        shadowOf(activity).receiveResult(request.intent, resultCode, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun advertisesOnceStartedWithBluetoothOn() {
        assertEquals(listOf(false), call("isAdvertising").answers)
        bluetooth.setEnabled(true)
        assertEquals(listOf(true), call("start").answers)
        assertEquals(listOf(true), call("isAdvertising").answers)
    }

    @Test
    fun permissionFollowsBluetooth() {
        // With Bluetooth off, hasPermission answers denied's ordinal at once rather than waiting
        // on a request.
        assertEquals(listOf(PermissionState.denied.ordinal), call("hasPermission").answers)

        val granted = call("requestPermission")
        // The request's result decides the answer: RESULT_OK gives true even though the adapter
        // stays off.
        answerBluetoothRequest(Activity.RESULT_OK)
        assertEquals(listOf(true), granted.answers)
        val refused = call("requestPermission")
        answerBluetoothRequest(Activity.RESULT_CANCELED)
        assertEquals(listOf(false), refused.answers)

        bluetooth.setEnabled(true)
        assertEquals(listOf(PermissionState.granted.ordinal), call("hasPermission").answers)
        // With Bluetooth on, requestPermission answers granted at once and starts no enable
        // request, as the null check confirms.
        assertEquals(listOf(PermissionState.granted.ordinal), call("requestPermission").answers)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun startWaitsForBluetoothAndReplaysOnceTurnedOn() {
        val refused = call("start")
        answerBluetoothRequest(Activity.RESULT_CANCELED)
        // A refused request answers the pending start with 5 instead of replaying it.
        assertEquals(listOf(5), refused.answers)
        assertEquals(listOf(false), call("isAdvertising").answers)

        val started = call("start")
        // Still no answer: start is waiting on the enable request.
        assertEquals(listOf<Any?>(), started.answers)
        // Enabled before the OK result, so the replayed start finds the adapter on and advertises.
        bluetooth.setEnabled(true)
        answerBluetoothRequest(Activity.RESULT_OK)
        assertEquals(listOf(true), started.answers)
        assertEquals(listOf(true), call("isAdvertising").answers)
    }

    @Test
    fun opensSettingsScreens() {
        assertEquals(listOf(null), call("openAppSettings").answers)
        val appSettings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", appSettings.action)
        assertEquals("package:pages.dev.zap.zap", appSettings.dataString)
        assertEquals(listOf(null), call("openBluetoothSettings").answers)
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        // stop has no mapping in handleMethodCall, so it answers notImplemented.
        assertEquals(listOf(Reply.NOT_IMPLEMENTED), call("stop").answers)
    }

    @Test
    @Suppress("DEPRECATION")
    fun answersARequestOnceAndOnlyForItsOwnResult() {
        val pending = call("requestPermission")
        shadowOf(activity).callOnActivityResult(ActivityResultHandler.REQUEST_ENABLE_BLUETOOTH + 1, Activity.RESULT_OK, null)
        assertEquals(listOf<Any?>(), pending.answers)
        answerBluetoothRequest(Activity.RESULT_OK)
        // A second result for the same code adds nothing: the reply was already answered once.
        shadowOf(activity).callOnActivityResult(ActivityResultHandler.REQUEST_ENABLE_BLUETOOTH, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(true), pending.answers)
    }
}
