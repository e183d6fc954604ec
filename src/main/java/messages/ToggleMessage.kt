/*
 * Wraps the nullable Boolean that a wakelock call sends as its arguments.
 */
package messages

class ToggleMessage(
    val enable: Boolean?,
)
