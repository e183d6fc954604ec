/*
 * Maps a time in milliseconds to the index of a frame.
 */
package media

interface ValueListener {
    fun timeToFrameIndex(timeMs: Long): Long
}
