package client

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import location.LocationResultHandler

/**
 * Hands each location that the device reports to [handler], as [locationOptions] asks.
 */
class LocationClient(
    private val context: Context,
    private val handler: LocationResultHandler,
    val locationOptions: LocationRequest,
) {
    // High accuracy (priority 100) takes GPS; any other priority the network.
    @SuppressLint("MissingPermission")
    fun startLocationUpdates(options: LocationRequest) {
        val provider = if (options.priority == 100) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
        context.getSystemService(LocationManager::class.java)!!.requestLocationUpdates(
            provider,
            options.intervalMillis,
            0f,
            { handler.onLocation(it) },
            Looper.getMainLooper(),
        )
    }
}
