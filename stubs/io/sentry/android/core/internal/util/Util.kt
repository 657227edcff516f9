// Stand-in for the Sentry Android SDK's screenshot and first-draw helpers under the R8-renamed members the app calls
// (sentry-android-core is served, but under its own names): only the members DispatchTask and PixelCopyCallback call.
package io.sentry.android.core.internal.util

import android.graphics.Canvas
import android.view.View
import android.view.Window
import io.sentry.ILogger
import io.sentry.android.core.BuildInfoProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

object ScreenshotUtils {
    fun a(view: View?, canvas: Canvas?, logger: ILogger?, latch: CountDownLatch?) {}
    fun b(done: AtomicBoolean, latch: CountDownLatch, result: Int) {}
}
object FirstDrawDoneListener {
    fun b(window: Window?, callback: Window.Callback?, onDraw: Runnable?, info: BuildInfoProvider?) {}
}
