@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package lookup

import descriptors.BuiltDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import descriptors.DescriptorBuilder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

object SerializerLookup {
    /** The serializer compiled for [kClass] or built in, or null. */
    fun compiledSerializer(kClass: KClass<Any>): KSerializer<Any>? = kClass.serializerOrNull()

    /** The serializers of [types] (KTypes) from [module]; null when one is missing and [failOnMissing] is false. */
    @Suppress("UNCHECKED_CAST")
    fun serializersForTypes(module: SerializersModule, types: List<*>, failOnMissing: Boolean): List<KSerializer<Any?>>? =
        module.serializersForParameters(types as List<KType>, failOnMissing)

    /** The serializer of [kClass] with type-argument [serializers]; [elementClassifier] names an array's element class. */
    fun parametrizedSerializer(
        kClass: KClass<Any>,
        serializers: List<KSerializer<Any?>>,
        elementClassifier: () -> KClassifier?
    ): KSerializer<out Any>? = kClass.parametrizedSerializerOrNull(serializers, elementClassifier)
}

object DescriptorFactories {
    /** Runs [block] on a new builder for [serialName] and builds its descriptor of [kind]. */
    fun build(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        block: (DescriptorBuilder) -> Unit
    ): BuiltDescriptor = BuiltDescriptor(DescriptorBuilder(serialName).also(block), kind, typeParameters)
}
