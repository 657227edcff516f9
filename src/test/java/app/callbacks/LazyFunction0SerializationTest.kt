package app.callbacks

import descriptors.ContextualDescriptor
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.elementDescriptors
import kotlinx.serialization.descriptors.elementNames
import org.junit.Assert.assertEquals
import org.junit.Test
import reflection.TypeReference
import serializers.ObjectInstanceSerializer
import kotlin.reflect.typeOf

class LazyFunction0SerializationTest {
    @Test fun polymorphicDescriptorAndNames() {
        val expected = PolymorphicSerializer(Runnable::class).descriptor
        val actual = LazyFunction0(PolymorphicSerializer(Runnable::class), 15)() as ContextualDescriptor
        assertEquals(expected.serialName, actual.serialName)
        assertEquals(expected.kind, actual.kind)
        assertEquals(expected.elementNames.toList(), actual.elementNames.toList())
        assertEquals(expected.elementDescriptors.map { it.serialName to it.kind }, actual.elementDescriptors.map { it.serialName to it.kind })
        assertEquals(setOf("type", "value"), LazyFunction0(actual.original, 17)())
    }

    @Test fun unitObjectDescriptor() {
        val annotation = SerialName("u")
        val descriptor = LazyFunction0(ObjectInstanceSerializer(listOf(annotation)), 18)() as SerialDescriptor
        assertEquals("kotlin.Unit", descriptor.serialName)
        assertEquals(StructureKind.OBJECT, descriptor.kind)
        assertEquals(listOf(annotation), descriptor.annotations)
    }

    @Test fun firstTypeArgumentClassifier() {
        assertEquals(String::class, LazyFunction0(arrayListOf(TypeReference(typeOf<String>())), 16)())
    }
}
