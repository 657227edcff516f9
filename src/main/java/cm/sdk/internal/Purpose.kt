/*
 * Serializes Purpose as a JSON object with an id and a name, both strings and both optional on
 * input. Encoding always writes both keys, even when they are empty. Decoding fills any absent key
 * with the empty string, which matches the data class defaults.
 */
package cm.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** A purpose of the consent's purposesList. */
data class Purpose(val id: String = "", val name: String = "")

object PurposeSerializer : KSerializer<Purpose> {
    /**
     * Marked optional so that a missing key does not raise MissingFieldException. The index order,
     * id 0 then name 1, is relied on below.
     */
    override val descriptor = buildClassSerialDescriptor("cm.sdk.internal.Purpose") {
        element<String>("id", isOptional = true)
        element<String>("name", isOptional = true)
    }

    /**
     * Both elements are written unconditionally, so Purpose() encodes as {"id":"","name":""}.
     */
    override fun serialize(encoder: Encoder, value: Purpose) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.id)
        encodeStringElement(descriptor, 1, value.name)
    }

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        // Starts from the same empty values that Purpose declares, so {"id":"1"} becomes
        // Purpose("1", "").
        var id = ""
        var name = ""
        while (true) when (val idx = decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> break
            0 -> id = decodeStringElement(descriptor, 0)
            1 -> name = decodeStringElement(descriptor, 1)
            else -> throw SerializationException("Unexpected index $idx")
        }
        Purpose(id, name)
    }
}
