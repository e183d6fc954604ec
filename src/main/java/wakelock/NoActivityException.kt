/*
 * An exception whose fixed message says the wakelock needs a foreground activity.
 */
package wakelock

class NoActivityException : Exception("wakelock requires a foreground activity")
