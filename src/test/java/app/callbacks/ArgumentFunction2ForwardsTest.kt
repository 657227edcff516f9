/*
 * Checks that ArgumentFunction2 kinds 0, 1 and 4 return their fixed name followed by both
 * arguments, and throw ClassCastException when the first argument has the wrong type.
 */
package app.callbacks

import android.os.Bundle
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArgumentFunction2ForwardsTest {
    @Test fun forwards() {
        listOf(
            listOf(0, "ci.a", "n", mapOf("a" to 1)), listOf(1, "zc.a", Bundle(), "v"),
            listOf(4, "TimeoutConfigurations.a", JSONObject(), 5)
        ).forEach {
            val f = ArgumentFunction2(it[0] as Int)
            // drop(1) leaves the expected name and both arguments.
            assertEquals(it.drop(1), f(it[2], it[3]))
            assertThrows(ClassCastException::class.java) { f(Any(), it[3]) }
        }
    }
}
