package settings

import com.google.android.gms.location.LocationRequest

// The location requests whose settings are checked.
class LocationSettingsOptions(
    val requests: List<LocationRequest>,
    val alwaysShow: Boolean,
    val needBle: Boolean,
)
