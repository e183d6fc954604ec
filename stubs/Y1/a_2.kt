// Stand-in for the Flutter engine's plug-in interface (the engine is a host, not rebuilt here).
package Y1

import A.c_2

interface a_2 {
    // Attached to an engine.
    fun d(flutterPluginBinding: c_2)

    // Detached from it.
    fun h(binding: c_2)
}
