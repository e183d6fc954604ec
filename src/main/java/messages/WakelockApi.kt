package messages

import channels.MethodCallHandler
import io.flutter.plugin.common.BinaryMessenger
import methods.MethodResultHandler

interface WakelockApi {
    fun setKeepScreenOn(message: ToggleMessage)

    companion object {
        const val CHANNEL = "wakelock"

        /**
         * Sets the handler of the channel that calls [api], or with a null [api] clears it.
         * An exception is answered as an error with its name and message.
         */
        fun setUp(messenger: BinaryMessenger, api: WakelockApi?) {
            messenger.setMethodCallHandler(CHANNEL, api?.let {
                MethodCallHandler { call, result ->
                    val reply = result as MethodResultHandler
                    try {
                        api.setKeepScreenOn(ToggleMessage(call.arguments as Boolean?))
                        reply.success(null)
                    } catch (e: Exception) {
                        reply.error(null, e.javaClass.simpleName, e.message)
                    }
                }
            })
        }
    }
}
