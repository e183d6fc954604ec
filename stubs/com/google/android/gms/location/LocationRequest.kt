// Stand-in for Play services' location request (its library's settings client needs the Play services app on a device).
package com.google.android.gms.location

import android.os.WorkSource

/**
 * Only the [priority] and [intervalMillis] are kept: they are all that the app reads.
 */
class LocationRequest(
    val priority: Int,
    val intervalMillis: Long,
    minUpdateIntervalMillis: Long,
    maxUpdateDelayMillis: Long,
    durationMillis: Long,
    expirationMillis: Long,
    maxUpdates: Int,
    minUpdateDistanceMeters: Float,
    waitForAccurateLocation: Boolean,
    maxUpdateAgeMillis: Long,
    granularity: Int,
    throttleBehavior: Int,
    bypass: Boolean,
    workSource: WorkSource,
    impersonation: Any?,
)
