/*
 * A callback with no arguments and no return value, run through invoke.
 */
package functions

fun interface Action {
    fun invoke()
}
