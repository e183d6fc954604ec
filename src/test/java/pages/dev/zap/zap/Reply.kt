package pages.dev.zap.zap

import channels.MethodCall
import methods.MethodResultHandler

/**
 * Records what a channel answers, as the Dart side receives it: a value, "error CODE" or
 * NOT_IMPLEMENTED.
 */
class Reply : MethodResultHandler {
    val answers = ArrayList<Any?>()

    override fun success(result: Any?) {
        answers.add(result)
    }

    override fun error(details: Any?, code: String, message: String?) {
        answers.add("error $code")
    }

    override fun notImplemented() {
        answers.add(NOT_IMPLEMENTED)
    }

    companion object {
        const val NOT_IMPLEMENTED = "notImplemented"

        // Sends a call on a channel of the activity's messenger and returns its reply.
        fun send(activity: MainActivity, channel: String, method: String, arguments: Any? = null): Reply =
            Reply().also { activity.messenger.send(channel, MethodCall(method, arguments), it) }
    }
}
