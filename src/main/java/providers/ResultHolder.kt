/*
 * A single-method interface whose get() yields a result, which may be null.
 */
package providers

fun interface ResultHolder {
    fun get(): Any?
}
