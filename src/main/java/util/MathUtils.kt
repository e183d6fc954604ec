/*
 * Bounds a Long to an inclusive range from min to max.
 */
package util

object MathUtils {
    /**
     * Min is checked first, so clamp(15, 0, 10) is 10 and clamp(-3, 0, 10) is 0.
     */
    fun clamp(value: Long, min: Long, max: Long): Long = if (value < min) min else if (value > max) max else value
}
