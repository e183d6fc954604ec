// Stand-in for the Flutter engine's activity-aware plug-in interface (the engine is a host, not rebuilt here).
package io.flutter.embedding.engine.plugins.activity

interface ActivityAware {
    fun onAttachedToActivity(binding: ActivityPluginBinding)

    fun onDetachedFromActivityForConfigChanges()

    fun onDetachedFromActivity()

    fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding)
}
