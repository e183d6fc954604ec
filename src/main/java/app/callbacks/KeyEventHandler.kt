package app.callbacks

// Told whether the Dart side handled a key event.
fun interface KeyEventHandler {
    fun onKeyEventHandled(handled: Boolean)
}
