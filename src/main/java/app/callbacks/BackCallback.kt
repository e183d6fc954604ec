package app.callbacks

import android.window.OnBackInvokedCallback
import functions.Action

/**
 * Back callback whose behaviour depends on [kind]: kind 0 forwards to a
 * [BackPressedDispatcher], any other kind runs an [Action].
 */
class BackCallback(
    val owner: Any,
    val kind: Int,
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (kind) {
            // The owner's type must match kind, or this cast throws ClassCastException.
            0 -> (owner as BackPressedDispatcher).onBackPressed()
            else -> (owner as Action).invoke()
        }
    }
}
