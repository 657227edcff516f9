/*
 * Exercises PigeonHandler variants that plug into Firebase: as a task continuation, as a component
 * factory and as a function that serializes a PerfMetric.
 */
package app.pigeon

import com.google.firebase.perf.v1.ApplicationInfo
import com.google.firebase.perf.v1.PerfMetric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PigeonHandlerFirebaseTest {
    @Test
    fun continuationGivesCompletedNullTask() {
        // Variants 20 and 0, used as continuations, both give a task already successful with a
        // null result.
        for (task in listOf(PigeonHandler(20).then(m5.g_2()), PigeonHandler(0).then(m5.e_2())))
            assertTrue(task.isSuccessful && task.result == null)
    }

    @Test
    fun factoriesShareRegistrarOrReachSessions() {
        // A container that answers every qualified lookup with the qualifier itself.
        val container = E4.w_2 { it }
        val first = PigeonHandler(19).g(container) as k5.b_2
        val second = PigeonHandler(19).g(container) as k5.b_2
        assertNotSame(first, second)
        assertSame(first.registrar, second.registrar)
        // Because the container echoes its argument, versions is the qualifier for k5.a_2.
        assertEquals(k5.a_2::class.java, (first.versions as E4.u_2).type)
        assertEquals("f" to container, PigeonHandler(23).g(container))
    }

    @Test
    fun applySerializesMetric() {
        val metric = PerfMetric.newBuilder().setApplicationInfo(ApplicationInfo.newBuilder().setGoogleAppId("m")).build()
        // apply returns the metric's bytes, which parse back to an equal message.
        assertEquals(metric, PerfMetric.parseFrom(PigeonHandler(0).apply(metric) as ByteArray))
    }
}
