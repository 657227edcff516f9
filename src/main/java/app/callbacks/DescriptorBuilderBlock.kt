package app.callbacks

import descriptors.DescriptorBuilder
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialKind
import lookup.DescriptorFactories
import serializers.ObjectInstanceSerializer

/**
 * Fills a descriptor builder for [target]: kind 17 with a polymorphic serializer's "type" and
 * "value" elements and its class annotations, else (19) with an object serializer's annotations.
 */
class DescriptorBuilderBlock(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<DescriptorBuilder, Unit> {
    override fun invoke(builder: DescriptorBuilder) {
        when (kind) {
            17 -> {
                val baseName = (target as PolymorphicSerializer<*>).baseClass.simpleName
                builder.annotations = target.descriptor.annotations
                DescriptorBuilder.element(builder, "type", String.serializer().descriptor)
                DescriptorBuilder.element(builder, "value", DescriptorFactories.build(
                    "kotlinx.serialization.Polymorphic<$baseName>", SerialKind.CONTEXTUAL, arrayOf()
                ) {})
            }
            else -> builder.annotations = (target as ObjectInstanceSerializer).annotations
        }
    }
}
