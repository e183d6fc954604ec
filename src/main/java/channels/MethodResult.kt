package channels

// Marks the reply to a MethodCall.
interface MethodResult
