/*
 * Wraps one JSON element and serializes it by delegating wholly to JsonElement's serializer, so
 * the value round-trips in whatever shape it had.
 */
package cm.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

/** A metadata entry, kept as the JSON the page sent whatever its shape. */
data class AnyValue(val value: JsonElement)

object AnyValueSerializer : KSerializer<AnyValue> {
    override val descriptor = JsonElement.serializer().descriptor
    /**
     * JsonElement's serializer works only with JSON encoders and decoders, so this serializer is
     * tied to a Json format.
     */
    override fun serialize(encoder: Encoder, value: AnyValue) = JsonElement.serializer().serialize(encoder, value.value)
    override fun deserialize(decoder: Decoder) = AnyValue(JsonElement.serializer().deserialize(decoder))
}
