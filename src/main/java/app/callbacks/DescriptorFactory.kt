/*
 * Maps an integer kind to the serial descriptor of one kotlinx JSON element class. It does this as
 * a zero-argument function, so whoever holds it can build the descriptor lazily.
 */
package app.callbacks

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Gives the descriptor of one JSON element type: kinds 21 to 25 are JsonPrimitive, JsonNull,
 * JsonLiteral (whose serializer kotlinx keeps package-private, so its descriptor is built here),
 * JsonObject and JsonArray.
 */
class DescriptorFactory(@JvmField val kind: Int) : Function0<SerialDescriptor> {
    /**
     * Any kind other than 21 to 24 falls through to JsonArray, so an unknown kind never throws.
     */
    override fun invoke(): SerialDescriptor = when (kind) {
        21 -> JsonPrimitive.serializer().descriptor
        22 -> JsonNull.serializer().descriptor
        // Built by hand as a STRING primitive, so each call makes a new descriptor object.
        23 -> PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
        24 -> JsonObject.serializer().descriptor
        else -> JsonArray.serializer().descriptor
    }
}
