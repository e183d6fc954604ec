// Stand-in for the Flutter engine's plug-in interface (the engine is a host, not rebuilt here).
package io.flutter.embedding.engine.plugins

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger

interface FlutterPlugin {
    fun onAttachedToEngine(binding: FlutterPluginBinding)

    fun onDetachedFromEngine(binding: FlutterPluginBinding)

    /**
     * What an engine hands a plug-in when it attaches: the [applicationContext] and the
     * [binaryMessenger] that carries the plug-in's channels.
     */
    class FlutterPluginBinding(
        val applicationContext: Context,
        val binaryMessenger: BinaryMessenger,
    )
}
