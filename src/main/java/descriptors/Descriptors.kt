@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class, SealedSerializationApi::class)

package descriptors

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlin.reflect.KClass

/** Collects the [elements] and [annotations] of the descriptor named [serialName]. */
class DescriptorBuilder(@JvmField val serialName: String) {
    @JvmField val elements = ArrayList<Pair<String, SerialDescriptor>>()
    @JvmField var annotations: List<Annotation> = emptyList()

    companion object {
        fun element(builder: DescriptorBuilder, name: String, descriptor: SerialDescriptor) {
            builder.elements.add(name to descriptor)
        }
    }
}

/** The descriptor of [kind] built from [builder]'s elements and annotations; equal as the kotlinx descriptor it wraps. */
class BuiltDescriptor private constructor(private val built: SerialDescriptor) : SerialDescriptor by built {
    constructor(builder: DescriptorBuilder, kind: SerialKind, typeParameters: Array<SerialDescriptor>) : this(
        buildSerialDescriptor(builder.serialName, kind, *typeParameters, builder = {
            annotations = builder.annotations
            for ((name, descriptor) in builder.elements) element(name, descriptor)
        })
    )

    override fun equals(other: Any?) = other is BuiltDescriptor && built == other.built
    override fun hashCode() = built.hashCode()
    override fun toString() = built.toString()
}

/** [original] bound to [kClass] as kotlinx's own contextual descriptor, named `original<Simple>`. */
fun ContextualDescriptor(original: SerialDescriptor, kClass: KClass<*>): SerialDescriptor = original.withContext(kClass)

object PolymorphicDescriptorKind {
    @JvmField val open: SerialKind = PolymorphicKind.OPEN
}

object StructureDescriptorKind {
    @JvmField val singleObject: SerialKind = StructureKind.OBJECT
}
