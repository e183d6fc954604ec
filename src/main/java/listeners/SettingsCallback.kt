package listeners

import methods.MethodResultHandler

// The location settings are met: answers true.
class SettingsCallback(
    private val result: MethodResultHandler,
    val kind: Int,
) {
    fun invoke(response: Any?) {
        result.success(true)
    }
}
