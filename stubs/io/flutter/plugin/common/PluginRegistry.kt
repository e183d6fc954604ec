// Stand-in for the Flutter engine's activity-result listener (the engine is a host, not rebuilt here).
package io.flutter.plugin.common

import android.content.Intent

interface PluginRegistry {
    fun interface ActivityResultListener {
        // True when the listener handled the result.
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    }
}
