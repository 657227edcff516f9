/*
 * Checks that forwarding ArgumentFunction1 kinds return their fixed name with the unchanged
 * argument, that record kinds give Unit or null, and that wrong types throw.
 */
package app.callbacks

import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.I2_2
import com.inmobi.media.Wg
import com.inmobi.media.ci
import com.inmobi.media.ki
import io.sentry.Integration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import records.Record

@RunWith(RobolectricTestRunner::class)
class ArgumentFunction1ForwardsTest {
    @Test fun forwards() {
        val i = I2_2(); val k = ki(); val r = object : Record {}
        listOf<Any>(
            0, "B1_2.a", AppSetIdInfo("id", 1), 1, "Jh.a", i, 2, "Lg.a", "s", 3, "Lg.b", "s",
            4, "Se.a", mapOf(1 to 2).entries.first(), 5, "Vg.a", Wg(), 6, "Wj.a", i, 7, "ci.b", k, 8, "ci.a", k,
            9, "ci.c", k, 10, "ci.a", JSONObject(), 11, "d6_2.a", 3, 12, "r7_2.a", ci(), 13, "w3_2.a", i,
            28, "SentryFlutterPlugin.a", object : Integration {}
        ).chunked(3).forEach { (kind, name, arg) -> assertEquals(listOf(name, arg), ArgumentFunction1(kind as Int)(arg)) }
        assertEquals(listOf(Unit, Unit, null, null, null, null), listOf(16, 17, 24, 25, 26, 27).map { ArgumentFunction1(it)(r) })
        (0..13).plus(24..28).forEach { assertThrows(ClassCastException::class.java) { ArgumentFunction1(it)(Any()) } }
    }
}
