// Stand-in for the Flutter engine's plug-in binding (the engine is a host, not rebuilt here).
package A

import android.content.Context

/**
 * What an engine hands a plug-in when it attaches: the application [context] and the
 * messenger [c] that carries the plug-in's channels.
 */
class c_2(
    val context: Context,
    val c: Any,
)
