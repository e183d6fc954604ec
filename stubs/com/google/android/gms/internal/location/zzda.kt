// Stand-in for Play services' settings client (Play services is a device service: the real client asks its app on the device).
package com.google.android.gms.internal.location

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import settings.LocationSettingsOptions
import settings.LocationSettingsResponse

/**
 * Checks location requests against the device's own providers: high accuracy (priority 100)
 * needs GPS, any other priority needs GPS or network.
 */
class zzda(
    private val context: Context,
) {
    fun checkLocationSettings(options: LocationSettingsOptions): Task<LocationSettingsResponse> {
        val manager = context.getSystemService(LocationManager::class.java)
        val gps = manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
        val network = manager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
        val source = TaskCompletionSource<LocationSettingsResponse>()
        if (options.requests.all { if (it.priority == 100) gps else gps || network }) {
            source.setResult(LocationSettingsResponse(LocationSettingsResponse.Result(LocationSettingsResponse.States(gps, network))))
        } else {
            source.setException(IllegalStateException("Location settings are not satisfied"))
        }
        return source.task
    }
}
