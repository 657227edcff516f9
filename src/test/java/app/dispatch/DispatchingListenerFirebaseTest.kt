/*
 * Checks DispatchingListener, whose kind chooses the callback it serves: billing config, messaging
 * results, sample index conversion, task completion, success and inset callbacks, and request
 * handlers; most kinds reject a plain object target.
 */
package app.dispatch

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import app.callbacks.AgeSignalsCallback
import billing.ConfigResponseCallback
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingResult
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.I_2
import com.ironsource.*
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.platform.b_2
import com.vungle.ads.internal.ui.AdActivity
import media.StreamMetadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DispatchingListenerFirebaseTest {
    /**
     * Sends one response with code 3 and message m and returns what the callback got, or null.
     */
    private fun billing(config: BillingConfig?): BillingConfigData? {
        var got: BillingConfigData? = null
        val result = BillingResult.newBuilder().setResponseCode(3).setDebugMessage("m").build()
        DispatchingListener(ConfigResponseCallback { got = it }, 0).onBillingConfigResponse(result, config)
        return got
    }

    /** Billing builds its config itself; its factory is package-private. */
    private fun config(countryCode: String?) = BillingConfig::class.java.getDeclaredMethod("forCountryCode", String::class.java)
        .apply { isAccessible = true }.invoke(null, countryCode) as BillingConfig

    @Test
    fun billingConfigReachesCallback() {
        val data = billing(config("US"))!!
        // The result arrives as a map of code and message, paired with the country code.
        assertEquals(mapOf("responseCode" to 3, "debugMessage" to "m") to "US", data.billingResult to data.countryCode)
        // A null config gives an empty country code, while a config holding a null one throws.
        assertEquals("", billing(null)?.countryCode)
        assertThrows(IllegalStateException::class.java) { billing(config(null)) }
    }

    private fun bundle(vararg kv: String) = Bundle().apply { for (i in kv.indices step 2) putString(kv[i], kv[i + 1]) }

    /**
     * then runs on a completed task holding the bundle and yields its value or the failure
     * message.
     */
    private fun then(bundle: Bundle?) = runCatching { DispatchingListener(Any(), 0).then(Tasks.forResult<Any?>(bundle)) }
        .let { it.getOrNull() ?: it.exceptionOrNull()?.message }

    @Test
    fun messagingResponseIsRead() {
        // A registration id is returned even beside an error; a lone unregistered value is
        // returned too.
        assertEquals("r", then(bundle("registration_id", "r", "error", "e")))
        assertEquals("u", then(bundle("unregistered", "u")))
        // The error RST is reported as INSTANCE_ID_RESET; other errors pass through.
        assertEquals("INSTANCE_ID_RESET", then(bundle("error", "RST")))
        assertEquals("e", then(bundle("error", "e")))
        // A missing or empty bundle fails with SERVICE_NOT_AVAILABLE.
        assertEquals("SERVICE_NOT_AVAILABLE", then(null))
        assertEquals("SERVICE_NOT_AVAILABLE", then(bundle()))
    }

    @Test
    fun convertClampsSampleIndex() {
        // Microseconds become a sample index clamped to 0..count-1: 500000 at rate 44100 gives
        // 22050, capped at 99 for 100 samples, and -1 gives 0.
        assertEquals(22050L, DispatchingListener(StreamMetadata(44100, 44100), 0).convert(500000))
        assertEquals(99L, DispatchingListener(StreamMetadata(44100, 100), 0).convert(500000))
        assertEquals(0L, DispatchingListener(StreamMetadata(44100, 100), 0).convert(-1))
    }

    @Test
    fun listenerKindsReachTargets() {
        val done = Tasks.forResult<Any?>(null)
        val messaging = I_2()
        // Kind 9 completes the messaging object's task when notified.
        DispatchingListener(messaging, 9).onComplete(done)
        assertTrue(messaging.b.task.isComplete)
        val future = Executors.newSingleThreadScheduledExecutor().schedule({}, 1, TimeUnit.HOURS)
        // Kind 0 as a completion listener cancels the future.
        DispatchingListener(future, 0).onComplete(done)
        assertTrue(future.isCancelled)
        var got: Any? = null
        DispatchingListener({ o: Any? -> got = o }, 4).onSuccess("v")
        assertEquals("v", got)
        val (view, insets) = View(RuntimeEnvironment.getApplication()) to WindowInsets.CONSUMED
        // Kind 17 returns the insets unchanged.
        assertSame(insets, DispatchingListener(WebView(), 17).onApplyWindowInsets(view, insets))
        // Each triple gives a kind, a target of the right type and its call; the same call on a
        // plain object must throw.
        for ((kind, target, call) in listOf<Triple<Int, Any, DispatchingListener.() -> Any?>>(
            Triple(8, Intent(), { onComplete(done) }), Triple(1, { _: Any? -> }, { onSuccess(null) }),
            Triple(6, object : AgeSignalsCallback {}, { onSuccess(null) }), Triple(16, { _: Any? -> }, { onSuccess(null) }),
            Triple(0, b_2(), { onSuccess(null) }), Triple(15, AndroidWebViewContainer(), { onApplyWindowInsets(view, insets) }),
            Triple(0, AdActivity(), { onApplyWindowInsets(view, insets) })
        )) {
            DispatchingListener(target, kind).call()
            assertThrows(ClassCastException::class.java) { DispatchingListener(Any(), kind).call() }
        }
        val (request, response) = C_2() to com.ironsource.I_2()
        for ((target, kind) in listOf(L2_2() to 11, Zb() to 12, o6_2() to 0))
            // Handler kinds 11, 12 and 0 return a result whose second made item is the target.
            assertEquals(target, DispatchingListener(target, kind).a(request, response).made[1])
        // Kind 0 on ua, given true, stores it as the third made item.
        assertEquals(true, DispatchingListener(ua(), 0).a(true).made[2])
    }
}
