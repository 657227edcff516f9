/*
 * Checks that LazyFunction0 kinds invoked with no arguments return their fixed name with the
 * target unchanged, and throw ClassCastException for a plain object.
 */
package app.callbacks

import androidx.lifecycle.b0_2
import com.inmobi.media.*
import io.sentry.flutter.SafeReplayRecorderCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LazyFunction0ForwardsTest {
    @Test fun forwards() {
        // chunked(3) reads kind, name, target triples, so the list length must stay a multiple of
        // three.
        listOf<Any>(
            0, "A0_2.b", A0_2(), 1, "Ed.a", Ed(), 2, "Ic.a", Ic(), 3, "L0_2.a", L0_2(), 4, "V5_2.a", V5_2(),
            5, "Wm.a", Wm(), 6, "a2.e", a2(), 7, "bb.a", bb(), 8, "ci.l", "s", 9, "d_2.b", { 1 }, 10, "fd.a", fd(),
            11, "i3_2.b", S2(), 12, "ja.d", ja(), 13, "q_2.a", RuntimeEnvironment.getApplication(), 14, "y2_2.a", y2_2(),
            20, "P_2.f", b0_2(), 21, "SentryFlutterPlugin.b", SafeReplayRecorderCallbacks()
        ).chunked(3).forEach { (kind, name, t) -> assertEquals(listOf(name, t), LazyFunction0(t, kind as Int)()) }
        (0..14).plus(20..21).forEach { assertThrows(ClassCastException::class.java) { LazyFunction0(Any(), it)() } }
    }
}
