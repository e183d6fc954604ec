// Stand-in for the Flutter engine's activity binding (the engine is a host, not rebuilt here).
package io.flutter.embedding.engine.plugins.activity

import android.app.Activity
import android.content.Intent
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener

/**
 * Hands activity-aware plug-ins the [activity] and the activity results it receives.
 */
class ActivityPluginBinding(
    val activity: Activity,
) {
    private val resultListeners = ArrayList<ActivityResultListener>()

    fun addActivityResultListener(listener: ActivityResultListener) {
        resultListeners.add(listener)
    }

    // Every listener hears the result; true when any of them handled it.
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        resultListeners.map { it.onActivityResult(requestCode, resultCode, data) }.any { it }
}
