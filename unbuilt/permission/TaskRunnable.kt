/*
 * Runs one of fifteen actions chosen by kind, casting the two captured values to the types that
 * action needs. Any kind outside 0 to 13 takes the last branch. Several actions complete a
 * TaskCompletionSource with null on success or with the caught exception, so callers see failures
 * through the task rather than as a throw from run.
 */
package permission

import F0.i_2

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.view.ViewGroup

import androidx.profileinstaller.ProfileInstallerInitializer

import methods.MethodResultHandler

import com.google.android.gms.tasks.TaskCompletionSource

import e1.I_2

import g1.o_2

import handlers.StateChangedHandler

import java.util.Random
import java.util.concurrent.Callable

import models.PeripheralState

import n1.G_2

// kind selects which queued action runs with the two captured values
class TaskRunnable(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (first as MethodResultHandler).success(second as Boolean?)
            1 -> {
                val sink = (first as StateChangedHandler).eventSink
                // With no event sink set, the state change is dropped; otherwise its ordinal is
                // sent.
                if (sink != null) {
                    sink.b((second as PeripheralState).ordinal)
                }
            }
            2 -> {
                val container = first as ViewGroup
                second as Q.e_2
                container.endViewTransition(null)
                throw NullPointerException()
            }
            3 -> {
                first as ProfileInstallerInitializer
                // Both handlers are built from the main looper; the SDK level decides which
                // construction is used.
                val handler: Handler = if (Build.VERSION.SDK_INT >= 28) X.j_2.a(Looper.getMainLooper())
                else Handler(Looper.getMainLooper())
                // nextInt(1000) yields 0 to 999, so the delay is 5000 to 5999 ms; for example, 250
                // gives 5250 ms.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(X.g_2(second as Context, 0), (nextInt + 5000).toLong())
            }
            4 -> {
                val provider = first as g1.p_2
                val value = second as C1.b_2
                // provide() may succeed only once: provider.b must still be the value g1.p_2.d.
                if (provider.b !== g1.p_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The stored handler is swapped out and the value is stored under the lock, but
                // the handler is called only after the lock is released.
                val handler = synchronized(provider) {
                    val previous = provider.a
                    provider.a = null
                    provider.b = value
                    previous
                }
                handler.a(value)
            }
            5 -> {
                val set = first as o_2
                val provider = second as C1.b_2
                synchronized(set) {
                    // While set.b is null, the provider itself is queued in set.a; once set.b
                    // exists, provider.get() is added to it directly. Both happen under the set's
                    // lock.
                    if (set.b == null) {
                        set.a.add(provider)
                    } else {
                        set.b.add(provider.get())
                    }
                }
            }
            6 -> {
                val factory = first as h1.a_2
                // The priority and the optional StrictMode policy are applied to the current
                // thread before the wrapped runnable runs, so it runs under them.
                android.os.Process.setThreadPriority(factory.c)
                val policy = factory.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (second as Runnable).run()
            }
            7 -> {
                val callable = first as Callable<*>
                val completer = second as i_2
                try {
                    val result = callable.call()
                    val future = completer.b as h1.i_2
                    // A null result is replaced by q.h_2.o, and q.h_2.q runs only when
                    // q.h_2.f.b(future, null, value) returns true.
                    val value = result ?: q.h_2.o
                    if (q.h_2.f.b(future, null, value)) {
                        q.h_2.q(future)
                    }
                } catch (e: Exception) {
                    // Any exception from the callable or from completion goes to completer.y
                    // instead of escaping run.
                    completer.y(e)
                }
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val source = second as TaskCompletionSource<Any?>
                val plugin = first as h2.d_2
                try {
                    // On success the task completes with null; any exception fails it.
                    plugin.i()
                    h2.d_2.q.clear()
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            9 -> {
                val appName = first as String
                @Suppress("UNCHECKED_CAST")
                val source = second as TaskCompletionSource<Any?>
                try {
                    val app = b1.h_2.f(appName)
                    // An IllegalStateException from app.c() is swallowed, so the task still
                    // completes with null; other exceptions, including any from b1.h_2.f, fail the
                    // task.
                    try {
                        app.c()
                    } catch (e: IllegalStateException) {
                        // ignored
                    }
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            10 -> {
                val token = (second as D1.b_2).a
                (first as G_2).a(token)
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val source = second as TaskCompletionSource<Any?>
                val plugin = first as j2.d_2
                try {
                    plugin.a()
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            12 -> {
                val handler = first as I_2
                // The arguments map and the callback built from handler go to the
                // FirebaseDatabase#callTransactionHandler method on handler.c.
                val callback = j2.f(handler)
                val arguments = second as HashMap<*, *>
                (handler.c as D.f).L("FirebaseDatabase#callTransactionHandler", arguments, callback)
            }
            13 -> {
                // trySetResult leaves an already completed task unchanged instead of throwing.
                @Suppress("UNCHECKED_CAST")
                (first as TaskCompletionSource<i1.b_2>).trySetResult(second as i1.b_2)
            }
            else -> (first as b2.e_2).b(second as Typeface)
        }
    }
}
