/*
 * Adapts one object to many listener interfaces, routing each callback by the integer kind fixed
 * at construction and casting owner to the type that kind expects. Task completion, success and
 * failure callbacks forward results to channels, permission handlers, settings and credential
 * callbacks, or location handlers. The method-call entry point starts a location settings check
 * and attaches fresh listeners to the returned task. A kind paired with an owner of the wrong type
 * fails with ClassCastException only when a callback fires, not at construction, so callers must
 * keep kind and owner matched.
 */
package app.callbacks

import android.location.Location
import android.os.WorkSource
import android.util.Log
import channels.ChannelListener
import channels.MethodCall
import channels.MethodCallHandler
import channels.MethodResult
import client.LocationClient
import com.google.android.gms.internal.location.zzda
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import converters.ResponseWrapper
import credentials.CredentialCallback
import errors.ErrorDetails
import listeners.SettingsCallback
import listeners.SettingsFailureListener
import location.LocationResultHandler
import media.FrameTiming
import media.ValueListener
import messages.ErrorDetailsPayload
import messages.OperationPayload
import messages.ResultChannel
import methods.MethodResultHandler
import org.json.JSONException
import org.json.JSONObject
import pages.dev.zap.zap.MainActivity
import permissions.PermissionResultHandler
import providers.ResultCallback
import providers.ResultHolder
import references.ReplyWrapper
import results.SettingsResponse
import results.StatusResult
import results.TaskResult
import results.ValueResult
import scheduling.TaskScheduler
import settings.LocationSettingsOptions
import settings.LocationSettingsResponse
import util.MathUtils
import java.util.ArrayList
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Callback adapter for several listener interfaces; [kind] selects what is
 * done with [owner] when a callback fires.
 */
class ResultListener(
    val owner: Any,
    val kind: Int,
) : MethodCallHandler, OnSuccessListener<Any?>, ValueListener, OnCompleteListener<Any?>, OnFailureListener, ResultCallback, ChannelListener {

    /**
     * Uses the executor itself as owner with kind 13; the scheduler argument is not stored.
     */
    constructor(executor: ScheduledThreadPoolExecutor, scheduler: TaskScheduler) : this(executor, 13)

    /**
     * Kind 12 accepts only an empty holder and then clears the wrapper's reference; the default
     * branch stores the holder's value, which must be a SettingsResponse or null.
     */
    override fun onResultReady(holder: ResultHolder) {
        when (kind) {
            12 -> {
                val wrapper = owner as ReplyWrapper
                if (holder.get() != null) {
                    throw ClassCastException()
                }
                wrapper.reference.set(null)
            }

            13 -> {
                holder.get()!!
                throw ClassCastException()
            }

            else -> (owner as ReplyWrapper).reference.set(holder.get() as SettingsResponse?)
        }
    }

    /**
     * Multiplies the time by the frame rate, divides by one million, then passes the result to
     * MathUtils.clamp with bounds 0 and frameCount - 1; for example 2_000_000 at rate 30 gives 60
     * before clamping.
     */
    override fun timeToFrameIndex(timeMs: Long): Long {
        val frameInfo = owner as FrameTiming
        return MathUtils.clamp((timeMs * frameInfo.rate) / 1_000_000L, 0L, frameInfo.frameCount - 1L)
    }

    /**
     * A null reply, or one whose handled field cannot be read as a boolean, counts as not handled;
     * the outcome goes to the KeyEventHandler held by the owning ResultListener, which is itself
     * this listener's owner.
     */
    override fun handleReply(reply: Any?) {
        var handled = false
        if (reply != null) {
            try {
                handled = (reply as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e)
            }
        }
        ((owner as ResultListener).owner as KeyEventHandler).onKeyEventHandled(handled)
    }

    /**
     * Each kind decides how the task result is unpacked; every branch reports failure through the
     * owner's error path using the task exception, except kind 8, which uses fixed error code 3.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            8 -> {
                val handler = owner as PermissionResultHandler
                if (task.isSuccessful) {
                    val locationSettingsResponse = task.result as LocationSettingsResponse?
                    if (locationSettingsResponse != null) {
                        val locationSettingsStates = locationSettingsResponse.settingsResult.states
                        // Either provider is enough: usable GPS or usable network location yields
                        // true, and missing states yield false.
                        val isGpsUsable = locationSettingsStates != null && locationSettingsStates.gpsUsable
                        val isNetworkLocationUsable = locationSettingsStates != null && locationSettingsStates.networkLocationUsable
                        val isLocationUsable = isGpsUsable || isNetworkLocationUsable
                        (handler.result as MethodResultHandler).success(isLocationUsable)
                    } else {
                        // A successful task with a null response is reported the same way as a
                        // failed task.
                        val error = ErrorCodes.code(3)
                        val message = ErrorCodes.description(3)
                        (handler.result as MethodResultHandler).error(null, error, message)
                    }
                } else {
                    val error = ErrorCodes.code(3)
                    val message = ErrorCodes.description(3)
                    (handler.result as MethodResultHandler).error(null, error, message)
                }
            }

            // These kinds and the default branch share one shape: the result must be a
            // StatusResult, which is wrapped before being sent.
            16, 17, 20, 22, 23, 26 -> {
                val channel = owner as ResultChannel
                if (task.isSuccessful) channel.success(ResponseWrapper.wrap(task.result as StatusResult)) else channel.error(
                    ErrorDetails.fromException(
                        task.exception,
                    ),
                )
            }

            // These kinds only signal completion, so success carries no value.
            18, 24, 25, 28 -> {
                val listener = owner as ResultChannel
                if (task.isSuccessful) listener.complete() else listener.error(ErrorDetails.fromException(task.exception))
            }

            19 -> {
                val listener = owner as ResultChannel
                if (task.isSuccessful) listener.success(task.result as String) else listener.error(ErrorDetails.fromException(task.exception))
            }

            21 -> {
                val channel = owner as ResultChannel
                if (task.isSuccessful) {
                    val taskResult = task.result as TaskResult
                    val operation = taskResult.operation
                    // Maps the task's operation code onto the payload code; for example 4 becomes
                    // 5, while 3 and any unlisted code map to 0 and make the check below throw.
                    val op = when (operation) {
                        0 -> 2
                        1 -> 3
                        2 -> 4
                        4 -> 5
                        5 -> 6
                        6 -> 7
                        else -> 0
                    }
                    val info = taskResult.info
                    var operationResult: String? = null
                    // Operations 0 and 1 send the info's display value; operation 1 leaves the
                    // value null when info is missing.
                    if ((info != null && operation == 1) || operation == 0) {
                        operationResult = info!!.displayValue()
                    }
                    var extra: String? = null
                    // Operations 2 and 5 require info to be non-null and take both
                    // value and extra from it.
                    if (operation == 2 || operation == 5) {
                        operationResult = info!!.value
                        extra = info.extra
                    }
                    val operationPayload = OperationPayload()
                    // The throw comes after the values are read, so an unmapped operation surfaces
                    // as an exception from the callback rather than as a channel error.
                    if (op == 0) {
                        throw IllegalStateException("Nonnull field \"operation\" is null.")
                    }
                    operationPayload.operation = op
                    val errorDetailsPayload = ErrorDetailsPayload()
                    errorDetailsPayload.value = operationResult
                    errorDetailsPayload.extra = extra
                    operationPayload.data = errorDetailsPayload
                    channel.success(operationPayload)
                } else {
                    channel.error(ErrorDetails.fromException(task.exception))
                }
            }

            27 -> {
                val listener = owner as ResultChannel
                if (task.isSuccessful) listener.success(
                    (task.result as ValueResult).value
                ) else listener.error(ErrorDetails.fromException(task.exception))
            }

            else -> {
                val listener = owner as ResultChannel
                if (task.isSuccessful) listener.success(ResponseWrapper.wrap(task.result as StatusResult)) else listener.error(
                    ErrorDetails.fromException(task.exception),
                )
            }
        }
    }

    /**
     * The exception itself is neither inspected nor forwarded; every failure reports error code 2
     * to the location handler.
     */
    override fun onFailure(e: Exception) {
        Log.e("Geolocator", "Error trying to get last the last known GPS location")
        (owner as LocationResultHandler).onError(2)
    }

    override fun onMethodCall(call: MethodCall, result: MethodResult) {
        // Only this method name is handled; any other gets notImplemented.
        if (call.method == "ensureLocationSettings") {
            val mainActivity = owner as MainActivity
            val locationRequests = ArrayList<LocationRequest>()
            // One request with a 1000 ms interval.
            locationRequests.add(
                LocationRequest(
                    100,
                    1000L,
                    1000L,
                    1000L,
                    Long.MAX_VALUE,
                    Long.MAX_VALUE,
                    Int.MAX_VALUE,
                    0f,
                    true,
                    1000L,
                    0,
                    0,
                    false,
                    WorkSource(null),
                    null,
                )
            )
            // Checks the settings for that single request against the activity; success flows
            // through a kind-2 ResultListener into a SettingsCallback bound to the same result,
            // and failure goes to a SettingsFailureListener, so the call is answered by one of
            // them.
            val locationSettingsOptions = LocationSettingsOptions(locationRequests, true, false)
            val settingsTask = zzda(mainActivity).checkLocationSettings(locationSettingsOptions)
            val callback = SettingsCallback(result as MethodResultHandler, 0)
            val successListener = ResultListener(callback, 2)
            val task = settingsTask.addOnSuccessListener(successListener)
            val failureListener = SettingsFailureListener(0, mainActivity, result)
            task.addOnFailureListener(failureListener)
        } else {
            (result as MethodResultHandler).notImplemented()
        }
    }

    /**
     * Kind 9 ignores the success value and restarts location updates with the client's stored
     * options; the default branch expects a Location or null.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> (owner as SettingsCallback).invoke(result)
            3, 4, 5, 6 -> (owner as CredentialCallback).invoke(result)
            9 -> {
                val client = owner as LocationClient
                client.startLocationUpdates(client.locationOptions)
            }

            else -> (owner as LocationResultHandler).onLocation(result as Location?)
        }
    }
}
