/*
 * Runs one of ten actions chosen by kind, casting target to the type that action needs. A target
 * of the wrong type throws ClassCastException, so kind and target must be paired by whoever
 * creates the runnable.
 */
package permission

import Q.l_2
import Q.y_2

import androidx.lifecycle.D_2
import androidx.lifecycle.k_2

import c.i_2

import methods.MethodResultHandler

// kind selects which queued action runs against target
class DispatchRunnable(
    private val target: Any?,
    private val kind: Int,
) : Runnable {

    /**
     * The extra argument is ignored; only kind and target are kept.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind)

    override fun run() {
        when (kind) {
            0 -> (target as MethodResultHandler).notImplemented()
            1 -> (target as l_2).a(null)
            2 -> ((target as W1.c_2).c as W1.e_2).e.prefetchDefaultFontManager()
            3 -> {
                val owner = target as D_2
                val resumedCount = owner.b
                val registry = owner.f
                // ON_PAUSE is sent when resumedCount is zero, after owner.c is set; ON_STOP
                // follows only when owner.a is also zero and owner.c is set, and owner.d is set
                // after it.
                if (resumedCount == 0) {
                    owner.c = true
                    registry.e(k_2.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.e(k_2.ON_STOP)
                    owner.d = true
                }
            }
            4 -> (target as y_2).invalidateOptionsMenu()
            5 -> {
                val activity = target as i_2
                val pending = activity.b
                // The pending runnable runs at most once, because it is cleared right after it
                // runs.
                if (pending != null) {
                    pending.run()
                    activity.b = null
                }
            }
            6 -> c.k_2.a(target as c.k_2)
            7 -> {
                (target as Map.Entry<*, *>).key!!
                throw ClassCastException()
            }
            8 -> (target as io.flutter.plugin.platform.j_2).c(false)
            else -> target as b2.e_2
        }
    }
}
