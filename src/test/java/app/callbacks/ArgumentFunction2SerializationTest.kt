/*
 * Checks ArgumentFunction2 kinds that build a serializer from a class and its type arguments; kind
 * 2 gives a plain one and kind 3 one that accepts null.
 */
package app.callbacks

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.reflect.typeOf

@Suppress("UNCHECKED_CAST")
class ArgumentFunction2SerializationTest {
    @Test fun parametrizedSerializer() {
        val list = ArgumentFunction2(2)(List::class, listOf(typeOf<Int>())) as KSerializer<List<Int>>
        assertEquals("[1,2]", Json.encodeToString(list, listOf(1, 2)))
        // The nullable array serializer writes null and still reads a string array.
        val array = ArgumentFunction2(3)(Array::class, listOf(typeOf<String>())) as KSerializer<Array<String>?>
        assertEquals("null", Json.encodeToString(array, null))
        assertArrayEquals(arrayOf("a"), Json.decodeFromString(array, "[\"a\"]"))
    }

    @Test(expected = SerializationException::class)
    fun typeArgumentWithoutSerializer() {
        // A type argument without a serializer throws instead of yielding null.
        ArgumentFunction2(2)(List::class, listOf(typeOf<Thread>()))
    }
}
