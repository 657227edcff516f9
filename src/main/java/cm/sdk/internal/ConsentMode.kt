/*
 * Serializes ConsentMode as a plain string-to-string JSON object with no wrapping key, by
 * delegating to a map serializer.
 */
package cm.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** The consent mode's states by storage type, such as "analytics_storage" to "granted". */
data class ConsentMode(val states: Map<String, String>)

object ConsentModeSerializer : KSerializer<ConsentMode> {
    private val map = MapSerializer(String.serializer(), String.serializer())
    /**
     * Sharing the map's descriptor means the wrapper does not show up in the descriptor either.
     * For example, {"ad_storage":"denied"} decodes straight into states.
     */
    override val descriptor = map.descriptor
    override fun serialize(encoder: Encoder, value: ConsentMode) = map.serialize(encoder, value.states)
    override fun deserialize(decoder: Decoder) = ConsentMode(map.deserialize(decoder))
}
