/*
 * Receives each reported location, or an Int error code in its place.
 */
package location

import android.location.Location

interface LocationResultHandler {
    fun onLocation(location: Location?)

    fun onError(code: Int)
}
