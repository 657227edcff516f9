package serializers

import app.callbacks.LazyFunction0
import descriptors.Descriptor
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

typealias PolymorphicTypeSerializer = PolymorphicSerializer<Any>

/**
 * Gives the classifier of the first of [typeArguments]: the element class an array serializer needs.
 * Both kinds do the same.
 */
class TypeArgumentSupplier(@JvmField val typeArguments: List<*>, @JvmField val kind: Int) : () -> KClassifier? {
    override fun invoke(): KClassifier? = (typeArguments[0] as KType).classifier
}

/** The `kotlin.Unit` object's serializer: an empty structure whose descriptor carries [annotations]. */
class ObjectInstanceSerializer(@JvmField val annotations: List<Annotation> = emptyList()) : KSerializer<Unit> {
    override val descriptor: Descriptor by lazy(LazyThreadSafetyMode.PUBLICATION) { LazyFunction0(this, 18)() as Descriptor }

    override fun serialize(encoder: Encoder, value: Unit) = encoder.encodeStructure(descriptor) {}

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        if (!decodeSequentially()) {
            val index = decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) throw SerializationException("Unexpected index $index")
        }
    }
}
