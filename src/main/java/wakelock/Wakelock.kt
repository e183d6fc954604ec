package wakelock

import android.app.Activity

// The activity whose window keeps the screen on, while one is attached.
class Wakelock {
    var activity: Activity? = null
}
