package lookup

import descriptors.BuiltDescriptor
import descriptors.DescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

object DescriptorFactories {
    /** Runs [block] on a new builder for [serialName] and builds its descriptor of [kind]. */
    fun build(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        block: (DescriptorBuilder) -> Unit
    ): BuiltDescriptor = BuiltDescriptor(DescriptorBuilder(serialName).also(block), kind, typeParameters)
}
