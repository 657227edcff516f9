package media

class StreamMetadata(@JvmField val sampleRate: Int, @JvmField val totalSamples: Long)

fun interface TimestampConverter {
    fun convert(l: Long): Long
}
