/*
 * Receives a ResultHolder, whose get() gives the result, once it is ready.
 */
package providers

interface ResultCallback {
    fun onResultReady(holder: ResultHolder)
}
