/*
 * Checks that DeferredTask kinds 0, 1, 4 and 7 run on targets of the right types, and throw
 * ClassCastException on a plain object.
 */
package app.callbacks

import android.graphics.Bitmap
import android.os.Bundle
import com.inmobi.media.Q2_2
import com.inmobi.media.a2
import com.inmobi.media.ci
import com.inmobi.media.ja
import com.vungle.ads.internal.util.b_2
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeferredTaskForwardsTest {
    @Test fun forwards() {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // Kind 1 is built from two objects, the others from a target, an int and an argument.
        listOf(DeferredTask(a2(), 0, ci(), 0), DeferredTask(ci(), ja(), 1), DeferredTask(b_2(), 0, bitmap, 4),
            DeferredTask(Q2_2(), 50, Bundle(), 7)).forEach { it.run() }
        listOf(0, 1, 4, 7).forEach { assertThrows(ClassCastException::class.java) { DeferredTask(Any(), 0, Any(), it).run() } }
    }
}
