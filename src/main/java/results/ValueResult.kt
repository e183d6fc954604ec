/*
 * Wraps one result value of any type, which may be null.
 */
package results

class ValueResult(
    val value: Any?,
)
