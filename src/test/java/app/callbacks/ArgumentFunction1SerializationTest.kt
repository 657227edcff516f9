package app.callbacks

import descriptors.DescriptorBuilder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ArgumentFunction1SerializationTest {
    @Test fun serializerOfClass() {
        assertSame(String.serializer(), ArgumentFunction1(14)(String::class))
        assertEquals(Runnable::class, (ArgumentFunction1(14)(Runnable::class) as PolymorphicSerializer<*>).baseClass)
        assertNull(ArgumentFunction1(14)(Thread::class))
        assertTrue((ArgumentFunction1(15)(String::class) as KSerializer<*>).descriptor.isNullable)
        assertNull(ArgumentFunction1(15)(Thread::class))
    }

    @Test fun jsonElementKinds() {
        val builder = DescriptorBuilder("kotlinx.serialization.json.JsonElement")
        ArgumentFunction1(18)(builder)
        val names = builder.elements.map { it.first }
        assertEquals(listOf("JsonPrimitive", "JsonNull", "JsonLiteral", "JsonObject", "JsonArray"), names)
        assertEquals(names.map { "kotlinx.serialization.json.$it" }, builder.elements.map { it.second.serialName })
    }

    @Test fun quotedEntry() {
        assertEquals("\"a\\\"b\":1", ArgumentFunction1(19)(mapOf("a\"b" to JsonPrimitive(1)).entries.single()))
    }
}
