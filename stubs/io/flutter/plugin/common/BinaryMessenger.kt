// Stand-in for the Flutter engine's binary messenger (the engine is a host, not rebuilt here).
package io.flutter.plugin.common

import channels.MethodCall
import channels.MethodCallHandler
import methods.MethodResultHandler

/**
 * Routes each method call that the Dart side sends on a channel to the handler set for
 * that channel's name.
 */
class BinaryMessenger {
    private val handlers = HashMap<String, MethodCallHandler>()

    // A null handler clears the channel.
    fun setMethodCallHandler(channel: String, handler: MethodCallHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    // A channel with no handler answers notImplemented, as the engine does.
    fun send(channel: String, call: MethodCall, reply: MethodResultHandler) {
        handlers[channel]?.onMethodCall(call, reply) ?: reply.notImplemented()
    }
}
