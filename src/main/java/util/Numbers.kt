/*
 * Holds a static clamp for long values within a closed range.
 */
package util

object Numbers {
    /** [value] kept within [min]..[max]; when max < min, min wins. */
    @JvmStatic fun clamp(value: Long, min: Long, max: Long) = maxOf(min, minOf(value, max))
}
