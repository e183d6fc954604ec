package errors

// An error as the channel sends it.
class ErrorDetails(
    val code: String,
    val message: String?,
    val details: Any?,
) {
    companion object {
        // The exception's class names the error; a missing exception is unknown.
        fun fromException(e: Exception?): ErrorDetails =
            ErrorDetails(e?.javaClass?.simpleName ?: "unknown", e?.message, e?.cause?.toString())
    }
}
