package converters

import results.StatusResult

object ResponseWrapper {
    // The map that the channel sends for a StatusResult.
    fun wrap(result: StatusResult): Map<String, Any?> = mapOf("id" to result.id)
}
