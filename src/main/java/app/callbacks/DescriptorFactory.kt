@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import descriptors.Descriptor
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer

/**
 * Gives the descriptor of one JSON element type: kinds 21 to 25 are JsonPrimitive, JsonNull,
 * JsonLiteral (whose serializer kotlinx keeps package-private, so its descriptor is built here),
 * JsonObject and JsonArray.
 */
class DescriptorFactory(@JvmField val kind: Int) : Function0<Descriptor> {
    override fun invoke(): Descriptor = when (kind) {
        21 -> JsonPrimitiveSerializer.descriptor
        22 -> JsonNullSerializer.descriptor
        23 -> PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
        24 -> JsonObjectSerializer.descriptor
        else -> JsonArraySerializer.descriptor
    }
}
