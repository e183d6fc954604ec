/*
 * An operation code and its details payload, both null until set.
 */
package messages

class OperationPayload {
    var operation: Int? = null
    var data: ErrorDetailsPayload? = null
}
