package credentials

// Receives the result of a credential request.
fun interface CredentialCallback {
    fun invoke(result: Any?)
}
