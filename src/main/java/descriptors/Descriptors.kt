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

typealias Descriptor = SerialDescriptor

/** Collects the [elements] and [annotations] of the descriptor named [serialName]. */
class DescriptorBuilder(@JvmField val serialName: String) {
    @JvmField val elements = ArrayList<Pair<String, Descriptor>>()
    @JvmField var annotations: List<Annotation> = emptyList()

    companion object {
        fun element(builder: DescriptorBuilder, name: String, descriptor: Descriptor) {
            builder.elements.add(name to descriptor)
        }
    }
}

/** The descriptor of [kind] built from [builder]'s elements and annotations. */
class BuiltDescriptor(builder: DescriptorBuilder, kind: SerialKind, typeParameters: Array<Descriptor>) :
    Descriptor by buildSerialDescriptor(builder.serialName, kind, *typeParameters, builder = {
        annotations = builder.annotations
        for ((name, descriptor) in builder.elements) element(name, descriptor)
    }) {
    @JvmField val elementDescriptors: Array<Descriptor> = builder.elements.map { it.second }.toTypedArray()
}

/** [original] bound to [kClass]: named `original<Simple>`. */
class ContextualDescriptor(@JvmField val original: Descriptor, @JvmField val kClass: KClass<*>) :
    Descriptor by original.withContext(kClass)

object PolymorphicDescriptorKind {
    @JvmField val open: SerialKind = PolymorphicKind.OPEN
}

object StructureDescriptorKind {
    @JvmField val singleObject: SerialKind = StructureKind.OBJECT
}
