/*
 * Lets vendor ids and purpose ids arrive as either JSON strings or numbers, and stores them
 * uniformly as text. A private serializer does the string-or-number read; VendorIdSerializer
 * applies it to one value and PurposesSerializer to each item of a list. Output is always a
 * string, so 23 read in comes back out as "23".
 */
package cm.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

/** A vendor's id, which the page sends as a string ("s23") or a number (23). */
data class VendorId(val id: String)

/** A vendor's purpose ids, each a string or a number in the page's list. */
data class Purposes(val ids: List<String>)

/** Reads a JSON string or number as its text and writes it back as a string. */
private object IdTextSerializer : KSerializer<String> {
    override val descriptor = PrimitiveSerialDescriptor("cm.sdk.internal.IdText", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)
    /**
     * With a JSON decoder, the element's primitive content is taken, so 23 and "23" both give "23"
     * and a JSON null gives "null". A JSON object or array throws, because jsonPrimitive rejects
     * it. Other formats fall back to decodeString.
     */
    override fun deserialize(decoder: Decoder) =
        (decoder as? JsonDecoder)?.decodeJsonElement()?.jsonPrimitive?.content ?: decoder.decodeString()
}

object VendorIdSerializer : KSerializer<VendorId> {
    /**
     * Declared as a STRING primitive to match what serialize writes.
     */
    override val descriptor = PrimitiveSerialDescriptor("cm.sdk.internal.VendorId", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: VendorId) = IdTextSerializer.serialize(encoder, value.id)
    override fun deserialize(decoder: Decoder) = VendorId(IdTextSerializer.deserialize(decoder))
}

object PurposesSerializer : KSerializer<Purposes> {
    /**
     * Each list item goes through IdTextSerializer, so [1,"s2"] decodes to ids "1" and "s2".
     */
    private val list = ListSerializer(IdTextSerializer)
    override val descriptor = list.descriptor
    override fun serialize(encoder: Encoder, value: Purposes) = list.serialize(encoder, value.ids)
    override fun deserialize(decoder: Decoder) = Purposes(list.deserialize(decoder))
}
