package app.callbacks

/**
 * Error codes sent over the location channel, with a description for each, by index.
 */
object ErrorCodes {
    private val codes = arrayOf(
        "PERMISSION_DENIED" to "The user denied access to the device's location.",
        "LOCATION_SERVICES_DISABLED" to "The location services of the device are disabled.",
        "POSITION_UPDATE_FAILURE" to "The device's location could not be read.",
        "LOCATION_SETTINGS_FAILURE" to "The location settings of the device could not be read.",
    )

    fun code(index: Int): String = codes[index].first

    fun description(index: Int): String = codes[index].second
}
