/*
 * Tests WebViewManager through a Host that loads a consent page into a Robolectric WebView and
 * plays the page's side: bridge posts, page-finished events and script results. These take effect
 * only once idle drains the main looper, so each step acts, idles and then checks the delegate's
 * calls in got, the completions in results and the saved preferences.
 */
package net.norrorel.cm_sdk_android_v3

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/**
 * Runs everything queued on the main looper; the manager's work on bridge messages and script
 * results happens only here.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** A consent page loaded for [useCase]; [got] is what the delegate got. */
class Host(useCase: UseCase = UseCase.OPEN_CONSENT_LAYER) : WebViewManagerDelegate {
    val got = mutableListOf<Any>()
    val results = mutableListOf<Result<Boolean>>()
    val prefs = CMPUserPreferencesService(RuntimeEnvironment.getApplication())
    // The delegate is set before the WebView is made and the URL loaded, so no message can be
    // missed.
    val manager = WebViewManager(prefs, networkMonitor = NetworkMonitor()).also { it.delegate = this }
    val web = manager.createWebView(WeakReference(Robolectric.buildActivity(Activity::class.java).get()))!!
    val page = shadowOf(web)

    init {
        // Loading in init means every Host starts with one pending completion.
        manager.loadConsentURL("https://c.example/", useCase) { results += it }
    }

    // Posts as the page would, then drains the looper so the effects are visible on return.
    fun post(type: String, data: String) {
        (page.getJavascriptInterface("AndroidSDK") as WebViewManager.WebViewJsBridge).postMessage(type, data)
        idle()
    }

    override fun didReceiveConsentMessage(consent: String, jsonObject: Map<String, Any?>) { got += consent to jsonObject }
    override fun didReceiveOpenMessage() { got += "open" }
    override fun didReceiveError(error: String) { got += error }
}

@RunWith(RobolectricTestRunner::class)
class WebViewManagerTest {
    @Test
    fun consentIsSavedReportedAndCompletesFalse() {
        val h = Host()
        assertTrue(h.web.settings.javaScriptEnabled)
        assertEquals("https://c.example/", h.page.lastLoadedUrl)
        // A null value reaches the delegate as an empty string, while the saved raw JSON keeps it
        // as null and drops the spaces.
        h.post("consent", """{"cmpString":"abc", "n":1, "z":null}""")
        assertEquals(listOf("abc" to mapOf("cmpString" to "abc", "n" to 1, "z" to "")), h.got)
        // A consent message completes the load with false.
        assertEquals(listOf(Result.success(false)), h.results)
        assertEquals("abc", h.prefs.consentString)
        assertEquals("""{"cmpString":"abc","n":1,"z":null}""", h.prefs.rawJson)
    }

    @Test
    fun checkConsentSavesNothing() {
        // CHECK_CONSENT still completes the load but stores no consent string.
        val h = Host(UseCase.CHECK_CONSENT)
        h.post("consent", """{"cmpString":"abc"}""")
        assertEquals(listOf(Result.success(false)), h.results)
        assertEquals(null, h.prefs.consentString)
    }

    @Test
    fun openCompletesTrueOnlyForChecks() {
        // An open message completes a dry check with true and the opened layer with false; the
        // delegate is shown to hear of it in the open case.
        val check = Host(UseCase.PERFORM_DRY_CHECK_CONSENT)
        check.post("open", "true")
        val open = Host()
        open.post("open", "true")
        assertEquals(listOf(Result.success(true)), check.results)
        assertEquals(listOf(Result.success(false)), open.results)
        assertEquals(listOf("open"), open.got)
    }

    @Test
    fun missingCmpStringIsAnError() {
        val h = Host()
        h.post("consent", "{}")
        // Without cmpString the delegate gets an error string instead of a consent call.
        assertEquals(listOf("Consent processing error: Invalid consent format"), h.got)
    }

    @Test
    fun cancelFailsPendingCompletion() {
        val h = Host()
        // Cancelling fails the pending completion instead of leaving it open.
        h.manager.cancelOperations()
        assertEquals("Operation cancelled", h.results.single().exceptionOrNull()?.message)
    }

    @Test
    fun scriptIsInjectedElseRetriedThenReported() {
        val h = Host()
        val p = h.page
        // Finishing the page evaluates the injection script that sets up cmpToSDK_sendStatus.
        p.webViewClient.onPageFinished(h.web, "https://c.example/")
        val injected = p.lastEvaluatedJavascript
        assertTrue("cmpToSDK_sendStatus" in injected)
        // A null result makes the manager evaluate the same script again.
        p.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        idle()
        assertEquals(injected, p.lastEvaluatedJavascript)
        // A quoted string starts the retry path; here each of the three retry scripts is answered
        // false.
        p.lastEvaluatedJavascriptCallback.onReceiveValue("\"e\"")
        repeat(3) {
            idle()
            assertTrue("retryCallback" in p.lastEvaluatedJavascript)
            p.lastEvaluatedJavascriptCallback.onReceiveValue("false")
        }
        // After the third false the load fails and the delegate gets the same error text.
        idle()
        assertEquals("Failed to inject JavaScript", h.results.single().exceptionOrNull()?.message)
        assertEquals(listOf("Failed to inject JavaScript"), h.got)
        // A later page still retries after a failed injection, but the delegate gets no second
        // error in this case.
        p.webViewClient.onPageFinished(h.web, "https://c.example/b")
        p.lastEvaluatedJavascriptCallback.onReceiveValue("\"e\"")
        idle()
        assertTrue("retryCallback" in p.lastEvaluatedJavascript)
        assertEquals(1, h.got.size)
    }
}
