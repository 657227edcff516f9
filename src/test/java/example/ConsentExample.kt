/*
 * Plays one consent flow end to end under Robolectric and prints what comes out. A WebViewManager
 * is built over the activity's preferences, a delegate records what it gets, and the page is
 * loaded to open the consent layer. The page's finish and its consent post are then played by
 * hand. Nothing is asserted: the printed delegate map, completion result and stored consent show
 * the outcome.
 */
package example

import android.app.Activity
import android.os.Looper
import net.norrorel.cm_sdk_android_v3.CMPUserPreferencesService
import net.norrorel.cm_sdk_android_v3.NetworkMonitor
import net.norrorel.cm_sdk_android_v3.UseCase
import net.norrorel.cm_sdk_android_v3.WebViewManager
import net.norrorel.cm_sdk_android_v3.WebViewManagerDelegate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class ConsentExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val preferences = CMPUserPreferencesService(activity)
        val manager = WebViewManager(preferences, networkMonitor = NetworkMonitor())
        var map: Map<String, Any?>? = null
        var result: Result<Boolean>? = null
        manager.delegate = object : WebViewManagerDelegate {
            override fun didReceiveConsentMessage(consent: String, jsonObject: Map<String, Any?>) {
                println("delegate: consent $consent")
                map = jsonObject
            }
            override fun didReceiveOpenMessage() = println("delegate: open")
            override fun didReceiveError(error: String) = println("delegate: error $error")
        }
        // The activity is held only weakly, so the manager does not keep it alive.
        val webView = manager.createWebView(WeakReference(activity))!!
        // The completion gets its Result once a message settles the load; WebViewManagerTest shows
        // a consent message completing it with false.
        manager.loadConsentURL("https://consent.example/cmp", UseCase.OPEN_CONSENT_LAYER) { result = it }

        // The page's part
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://consent.example/cmp/layer")
        // The bridge is registered under the name AndroidSDK, the name the page calls it by.
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidSDK") as WebViewManager.WebViewJsBridge
        bridge.postMessage("consent", """{"cmpString":"CQabc","gdprApplies":true,"vendorConsents":{"s1":true}}""")
        // Messages take effect on the main looper, so it must be drained before the map,
        // completion and preferences have anything to show.
        shadowOf(Looper.getMainLooper()).idle()

        println("delegate's map: $map")
        println("completion: $result")
        println("preferences: ${preferences.consentString} ${preferences.rawJson}")
    }
}
