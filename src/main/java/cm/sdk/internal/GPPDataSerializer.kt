/*
 * Reads and writes GPPData as a JSON object with three optional fields. The section id list and
 * the map of parsed TCF sections are handed to nested serializers. Encoding writes only the fields
 * that are non-null. Decoding starts from an empty GPPData and copies in each field as it arrives,
 * in any order.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package cm.sdk.internal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import net.norrorel.cm_sdk_android_v3.GPPData

/** GPPData as the page sends it: "gppString", "applicableSections" and "parsedSections", each optional. */
object GPPDataSerializer : KSerializer<GPPData> {
    private val sections = ListSerializer(Int.serializer())
    private val parsed = MapSerializer(String.serializer(), TCFSectionSerializer)

    /**
     * Element indices 0, 1 and 2 declared here must match the indices used in serialize and
     * deserialize.
     */
    override val descriptor = buildClassSerialDescriptor("net.norrorel.cm_sdk_android_v3.GPPData") {
        element("gppString", String.serializer().descriptor, isOptional = true)
        element("applicableSections", sections.descriptor, isOptional = true)
        element("parsedSections", parsed.descriptor, isOptional = true)
    }

    /**
     * A null field is skipped rather than written as null. For example, GPPData(gppString = "x")
     * encodes as {"gppString":"x"}.
     */
    override fun serialize(encoder: Encoder, value: GPPData) = encoder.encodeStructure(descriptor) {
        value.gppString?.let { encodeStringElement(descriptor, 0, it) }
        value.applicableSections?.let { encodeSerializableElement(descriptor, 1, sections, it) }
        value.parsedSections?.let { encodeSerializableElement(descriptor, 2, parsed, it) }
    }

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        var data = GPPData()
        // Loops until the decoder reports DECODE_DONE; the decoder may return indices in any
        // order.
        while (true) when (val idx = decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> break
            // A JSON null decodes to null here, the same result as an absent key. If a key
            // repeats, the later value replaces the earlier one.
            0 -> data = data.copy(gppString = decodeNullableSerializableElement(descriptor, 0, String.serializer()))
            1 -> data = data.copy(applicableSections = decodeNullableSerializableElement(descriptor, 1, sections))
            2 -> data = data.copy(parsedSections = decodeNullableSerializableElement(descriptor, 2, parsed))
            else -> throw SerializationException("Unexpected index $idx")
        }
        data
    }
}
