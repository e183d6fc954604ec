package results

// A settings response that a ResultHolder hands to a ReplyWrapper.
class SettingsResponse
