/*
 * Checks the location channel under Robolectric: its settings check runs against shadowed
 * providers. ResultListener kind 8 turns a settings task into true, false or an error. Kind 9
 * restarts updates through LocationClient, and kind 0 passes a last location or a failure code to
 * a LocationResultHandler.
 */
package pages.dev.zap.zap

import app.callbacks.ErrorCodes
import app.callbacks.ResultListener
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.WorkSource
import client.LocationClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import location.LocationResultHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import permissions.PermissionResultHandler
import settings.LocationSettingsResponse

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The same shadowed service that LocationClient gets, since both use the application context.
     */
    private val locationManager = context.getSystemService(LocationManager::class.java)!!

    // Records what it is handed: locations, and error codes as Ints.
    private class Handler : LocationResultHandler {
        val events = ArrayList<Any?>()

        override fun onLocation(location: Location?) {
            events.add(location)
        }

        override fun onError(code: Int) {
            events.add(code)
        }
    }

    @Test
    fun ensureLocationSettingsNeedsGps() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With GPS off and network on, the channel check answers false, while the kind 8 check
        // below accepts network alone.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val settings = Reply.send(activity, MainActivity.LOCATION_CHANNEL, "ensureLocationSettings")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), settings.answers)
        // getPosition has no handler on this channel and answers notImplemented.
        assertEquals(listOf(Reply.NOT_IMPLEMENTED), Reply.send(activity, MainActivity.LOCATION_CHANNEL, "getPosition").answers)
    }

    @Test
    fun locationServiceCheckAnswersUsabilityOrError() {
        // Wraps the Reply in a PermissionResultHandler and expects exactly one answer per
        // completed task.
        fun check(task: Task<Any?>) = Reply().also { ResultListener(PermissionResultHandler(it), 8).onComplete(task) }.answers.single()
        fun settled(response: LocationSettingsResponse?) = TaskCompletionSource<Any?>().apply { setResult(response) }.task
        fun states(gps: Boolean, network: Boolean) =
            LocationSettingsResponse(LocationSettingsResponse.Result(LocationSettingsResponse.States(gps, network)))
        // Either provider being usable answers true; neither provider, or unreadable states,
        // answers false.
        assertEquals(true, check(settled(states(false, true))))
        assertEquals(false, check(settled(states(false, false))))
        assertEquals(false, check(settled(LocationSettingsResponse(LocationSettingsResponse.Result(null)))))
        // A null response and a failed task both answer the code at index 3,
        // LOCATION_SETTINGS_FAILURE, as "error CODE".
        val error = "error " + ErrorCodes.code(3)
        assertEquals(error, check(settled(null)))
        assertEquals(error, check(TaskCompletionSource<Any?>().apply { setException(Exception()) }.task))
    }

    @Test
    fun restartedUpdatesReachTheHandler() {
        val handler = Handler()
        // Built at priority 100, so startLocationUpdates listens on GPS, the provider of the
        // simulated location below.
        val request = LocationRequest(
            100, 1000L, 1000L, 0L, Long.MAX_VALUE, Long.MAX_VALUE, Int.MAX_VALUE, 0f, true, 1000L, 0, 0, false, WorkSource(), null,
        )
        // onSuccess with kind 9 must start the client's updates; single() below fails unless
        // exactly one location arrived.
        ResultListener(LocationClient(context, handler, request), 9).onSuccess(null)
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5 }
        shadowOf(locationManager).simulateLocation(location)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(51.5, (handler.events.single() as Location).latitude, 0.0)
    }

    @Test
    fun lastLocationGoesToTheHandlerAndFailureAsCode2() {
        val handler = Handler()
        val location = Location(LocationManager.GPS_PROVIDER)
        // Kind 0 hands a success to onLocation and a failure to onError with code 2, in call
        // order.
        ResultListener(handler, 0).onSuccess(location)
        ResultListener(handler, 0).onFailure(Exception())
        assertEquals(listOf<Any?>(location, 2), handler.events)
    }
}
