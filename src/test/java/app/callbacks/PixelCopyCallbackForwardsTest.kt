/*
 * Checks that PixelCopyCallback kinds 0 to 3 hand a finished copy to their two captured values,
 * and that each kind casts both.
 */
package app.callbacks

import android.graphics.Bitmap
import android.view.View
import com.inmobi.media.qg
import io.sentry.android.replay.screenshot.PixelCopyStrategy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref.ObjectRef
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PixelCopyCallbackForwardsTest {
    @Test fun forwards() {
        listOf(
            0 to listOf(ObjectRef<Any>(), qg()), 1 to listOf({ x: Any? -> x }, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)),
            2 to listOf(AtomicBoolean(), CountDownLatch(1)), 3 to listOf(PixelCopyStrategy(), View(RuntimeEnvironment.getApplication()))
        ).forEach { (kind, args) ->
            PixelCopyCallback(kind, args[0], args[1]).onPixelCopyFinished(0)
            // A wrong first value throws ClassCastException.
            assertThrows(ClassCastException::class.java) { PixelCopyCallback(kind, Any(), args[1]).onPixelCopyFinished(0) }
            // The second value is checked on its own, so one cast cannot mask the other.
            assertThrows(ClassCastException::class.java) { PixelCopyCallback(kind, args[0], Any()).onPixelCopyFinished(0) }
        }
    }
}
