/*
 * Receives each call on a channel along with the result that answers it.
 */
package channels

fun interface MethodCallHandler {
    fun onMethodCall(call: MethodCall, result: MethodResult)
}
