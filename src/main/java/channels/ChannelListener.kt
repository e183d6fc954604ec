package channels

// Receives the Dart side's reply to a message.
fun interface ChannelListener {
    fun handleReply(reply: Any?)
}
