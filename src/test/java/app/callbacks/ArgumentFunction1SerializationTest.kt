/*
 * Checks ArgumentFunction1 kinds serving kotlinx.serialization: serializer lookup by class, the
 * JSON element descriptor's elements, and quoting a map entry; the opt-in admits the experimental
 * and internal APIs.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package app.callbacks

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ArgumentFunction1SerializationTest {
    @Test fun serializerOfClass() {
        // Kind 14 gives the built-in String serializer, a polymorphic serializer for an interface,
        // and null for a class that has none.
        assertSame(String.serializer(), ArgumentFunction1(14)(String::class))
        assertEquals(Runnable::class, (ArgumentFunction1(14)(Runnable::class) as PolymorphicSerializer<*>).baseClass)
        assertNull(ArgumentFunction1(14)(Thread::class))
        // Kind 15 is the nullable lookup: a nullable descriptor when a serializer is found, null
        // otherwise.
        assertTrue((ArgumentFunction1(15)(String::class) as KSerializer<*>).descriptor.isNullable)
        assertNull(ArgumentFunction1(15)(Thread::class))
    }

    @Test fun jsonElementKinds() {
        @Suppress("UNCHECKED_CAST")
        val block = ArgumentFunction1(18) as ClassSerialDescriptorBuilder.() -> Unit
        // Kind 18 runs as a sealed descriptor's builder, adding one element per JSON element kind.
        val descriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonElement", PolymorphicKind.SEALED, builder = block)
        val names = descriptor.elementNames.toList()
        assertEquals(listOf("JsonPrimitive", "JsonNull", "JsonLiteral", "JsonObject", "JsonArray"), names)
        assertEquals(names.map { "kotlinx.serialization.json.$it" }, descriptor.elementDescriptors.map { it.serialName })
    }

    @Test fun quotedEntry() {
        // The key is quoted with its inner quote escaped, then a colon and the value follow: a"b
        // with 1 gives "a\"b":1.
        assertEquals("\"a\\\"b\":1", ArgumentFunction1(19)(mapOf("a\"b" to JsonPrimitive(1)).entries.single()))
    }
}
