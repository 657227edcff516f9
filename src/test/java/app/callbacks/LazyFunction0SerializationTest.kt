/*
 * Checks LazyFunction0 kinds that derive kotlinx.serialization data: a polymorphic serializer's
 * descriptor, a built descriptor's element names, a Unit object descriptor and a first type
 * argument's classifier.
 */
@file:OptIn(InternalSerializationApi::class)

package app.callbacks

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.descriptors.getPolymorphicDescriptors
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.junit.Assert.assertEquals
import org.junit.Test
import serializers.ObjectInstanceSerializer
import kotlin.reflect.KClass
import kotlin.reflect.typeOf

class LazyFunction0SerializationTest {
    @Test fun polymorphicDescriptorAndNames() {
        val serializer = PolymorphicSerializer(Any::class)
        // Kind 15 builds a descriptor matching the serializer's own in text, captured class and
        // annotations.
        val actual = LazyFunction0(serializer, 15)() as SerialDescriptor
        assertEquals(serializer.descriptor.toString(), actual.toString())
        // Serializers for the same base class give equal descriptors.
        assertEquals(actual, LazyFunction0(PolymorphicSerializer(Any::class), 15)())
        assertEquals(Any::class, actual.capturedKClass)
        val module = SerializersModule { polymorphic(Any::class) { subclass(String::class, String.serializer()) } }
        // The captured base class lets a module list the subclass descriptors registered for it.
        assertEquals(listOf(String.serializer().descriptor), module.getPolymorphicDescriptors(actual))
        // Block kind 17 fills the builder; LazyFunction0 kind 17 then reads the element names
        // back.
        val built = buildSerialDescriptor("p", PolymorphicKind.OPEN, builder = DescriptorBuilderBlock(serializer, 17))
        assertEquals(setOf("type", "value"), LazyFunction0(built, 17)())
        val annotations = arrayOf<Annotation>(SerialName("poly"))
        // The constructor that takes annotations is called reflectively to pass a SerialName.
        val annotated = PolymorphicSerializer::class.java.getConstructor(KClass::class.java, Array<Annotation>::class.java)
            .newInstance(Any::class, annotations)
        assertEquals(annotations.asList(), (LazyFunction0(annotated, 15)() as SerialDescriptor).annotations)
    }

    @Test fun unitObjectDescriptor() {
        val annotation = SerialName("u")
        // Kind 18 gives an object descriptor named kotlin.Unit that carries the serializer's
        // annotations.
        val descriptor = LazyFunction0(ObjectInstanceSerializer(listOf(annotation)), 18)() as SerialDescriptor
        assertEquals("kotlin.Unit", descriptor.serialName)
        assertEquals(StructureKind.OBJECT, descriptor.kind)
        assertEquals(listOf(annotation), descriptor.annotations)
    }

    @Test fun firstTypeArgumentClassifier() {
        // Kind 16 returns the classifier of the list's first type.
        assertEquals(String::class, LazyFunction0(arrayListOf(typeOf<String>()), 16)())
    }
}
