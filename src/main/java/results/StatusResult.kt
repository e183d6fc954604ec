package results

// What a sign-in gives back: the user's id.
class StatusResult(
    val id: String,
)
