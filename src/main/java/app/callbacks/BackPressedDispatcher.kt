package app.callbacks

import functions.Action

/**
 * Handles a back press; with nothing else to go back to, the [fallback] runs.
 */
class BackPressedDispatcher(
    private val fallback: Action,
) {
    fun onBackPressed() {
        fallback.invoke()
    }
}
