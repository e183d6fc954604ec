// Stand-in for the Flutter engine's activity-aware plug-in interface (the engine is a host, not rebuilt here).
package Z1

import T1.d_2

interface a_2 {
    // Attached to an activity.
    fun c(binding: d_2)

    // Detached for a configuration change.
    fun g()

    // Detached from the activity.
    fun f()

    // Attached again after a configuration change.
    fun a(binding: d_2)
}
