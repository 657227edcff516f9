/*
 * Fills a kotlinx serialization class descriptor builder in one of two ways, picked by an integer
 * kind passed in with the target. It keeps no state of its own and only writes into the builder it
 * is handed.
 */
@file:OptIn(InternalSerializationApi::class)

package app.callbacks

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import serializers.ObjectInstanceSerializer

/**
 * Fills a descriptor builder for [target]: kind 17 with a polymorphic serializer's "type" and
 * "value" elements and its class annotations, else (19) with an object serializer's annotations.
 */
class DescriptorBuilderBlock(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<ClassSerialDescriptorBuilder, Unit> {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (kind) {
            17 -> {
                val baseName = (target as PolymorphicSerializer<*>).baseClass.simpleName
                builder.annotations = target.descriptor.annotations
                builder.element("type", String.serializer().descriptor)
                // The value element is contextual, so its concrete descriptor is resolved when the
                // value is encoded or decoded. For example, base class Foo names it
                // "kotlinx.serialization.Polymorphic<Foo>".
                builder.element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<$baseName>", SerialKind.CONTEXTUAL))
            }
            else -> builder.annotations = (target as ObjectInstanceSerializer).annotations
        }
    }
}
