package references

import results.SettingsResponse
import java.util.concurrent.atomic.AtomicReference

// Holds the latest settings response, or null once it is cleared.
class ReplyWrapper {
    val reference = AtomicReference<SettingsResponse?>()
}
