package messages

import errors.ErrorDetails

// Answers a call of the Dart side, handed in by the caller.
interface ResultChannel {
    fun success(value: Any?)

    fun error(error: ErrorDetails)

    fun complete()
}
