/*
 * Answers a call with a value, with an error code and message, or with notImplemented.
 */
package methods

import channels.MethodResult

interface MethodResultHandler : MethodResult {
    fun success(result: Any?)

    fun error(details: Any?, code: String, message: String?)

    fun notImplemented()
}
