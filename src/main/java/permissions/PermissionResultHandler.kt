package permissions

import channels.MethodResult

// Keeps the reply of a call that waits on a location check.
class PermissionResultHandler(
    val result: MethodResult,
)
