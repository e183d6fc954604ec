package channels

// A call from the Dart side: the method's name and its arguments.
data class MethodCall(
    val method: String,
    val arguments: Any?,
)
