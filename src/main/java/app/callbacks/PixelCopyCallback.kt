/*
 * Routes a finished pixel copy to one of four helper calls chosen by kind. It passes the two
 * stored objects, cast to that helper's types, together with the copy result code. Any kind above
 * 2 uses the last branch.
 */
package app.callbacks

import android.graphics.Bitmap
import android.view.PixelCopy
import android.view.View

import com.inmobi.media.qg

import io.sentry.android.core.internal.util.ScreenshotUtils
import io.sentry.android.replay.screenshot.PixelCopyStrategy

import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Unified PixelCopy callback for multiple classes
 */
class PixelCopyCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : PixelCopy.OnPixelCopyFinishedListener {

    /**
     * The casts happen only when the copy finishes, so a mismatched object fails at that point
     * rather than at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onPixelCopyFinished(copyResult: Int) {
        when (kind) {
            0 -> qg.a(
                first as kotlin.jvm.internal.Ref.ObjectRef<*>,
                second as qg,
                copyResult
            )
            1 -> com.vungle.ads.internal.util.b_2.a(
                first as Function1<Any?, Any?>,
                second as Bitmap,
                copyResult
            )
            2 -> ScreenshotUtils.b(
                first as AtomicBoolean,
                second as CountDownLatch,
                copyResult
            )
            else -> PixelCopyStrategy.b(
                first as PixelCopyStrategy,
                second as View,
                copyResult
            )
        }
    }
}
