/*
 * A mutable pair of optional strings, both null until set.
 */
package messages

class ErrorDetailsPayload {
    var value: String? = null
    var extra: String? = null
}
