/*
 * Supplies a function that ignores its Context and always returns an empty list.
 */
package datastore

import android.content.Context

internal object ContextLambda : Function1<Context, List<Nothing>> {
    override fun invoke(it: Context): List<Nothing> = emptyList()
}
