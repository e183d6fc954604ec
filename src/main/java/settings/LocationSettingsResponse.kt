package settings

/**
 * The answer of a location settings check; its states are null when they could not be read.
 */
class LocationSettingsResponse(
    val settingsResult: Result,
) {
    class Result(
        val states: States?,
    )

    class States(
        val gpsUsable: Boolean,
        val networkLocationUsable: Boolean,
    )
}
