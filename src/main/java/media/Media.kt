/*
 * Holds a stream's sample rate and length, plus a single-method timestamp mapping.
 */
package media

class StreamMetadata(@JvmField val sampleRate: Int, @JvmField val totalSamples: Long)

fun interface TimestampConverter {
    fun convert(timeUs: Long): Long
}
