/*
 * Checks that each DispatchTask kind really uses all four of its arguments. Every row runs once as
 * given, which must not throw. It then runs once for each slot with that argument replaced by a
 * bare Any, which must fail with a ClassCastException.
 */
package app.tasks

import android.app.Activity
import android.graphics.Canvas
import android.view.View
import com.appsflyer.internal.*
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.*
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.*
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.vungle.ads.internal.downloader.*
import com.vungle.ads.internal.load.c_2
import com.vungle.ads.internal.o_2
import io.sentry.*
import io.sentry.android.core.*
import java.io.File
import java.util.concurrent.CountDownLatch
import org.json.JSONObject
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchTaskForwardsTest {
    /** Each row is a kind and its arguments in the order first, third, second, fourth. */
    @Test fun forwards() {
        val act = Robolectric.buildActivity(Activity::class.java).get()
        // The rows are flattened and cut back into fives by chunked, so each row must hold exactly
        // one kind and four arguments, or every later row shifts.
        listOf(
            0, act, object : SdkInitializationListener {}, "id", JSONObject(),
            1, IronSourceNativeAdAdapter(), object : NativeAdSmashListener {}, "unit", JSONObject(),
            2, LevelPlayNativeAd(), AdapterNativeAdData(), AdapterNativeAdViewBinder(), AdInfo(),
            6, act, AFj1sSDK(), Runnable {}, AFd1zSDK(), 7, za(), L2_2(), f3_2(), 1L, 8, act, o_2(), "id", null,
            9, File("f"), c_2.b(), j(), c_2(), 10, j(), c_2(), c_2.b(), a_2(),
            15, EnvelopeFileObserverIntegration(), object : IScopes {}, "path", SentryOptions(),
            16, act.window, act, Runnable {}, BuildInfoProvider(), 17, View(act), Canvas(), object : ILogger {}, CountDownLatch(1)
        ).chunked(5).forEach { row ->
            (-1..3).forEach { slot ->
                val a = List(4) { if (it == slot) Any() else row[it + 1] }
                // a[i] is row[i + 1]; for slot -1 nothing is replaced.
                val task = DispatchTask(a[0], a[1], a[2], a[3], row[0] as Int)
                // Kind 8 passes a null fourth argument, and only a bare Any in that slot makes its
                // cast fail.
                if (slot < 0) task.run() else assertThrows(ClassCastException::class.java) { task.run() }
            }
        }
    }
}
