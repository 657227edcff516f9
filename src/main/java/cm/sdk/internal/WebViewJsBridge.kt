package cm.sdk.internal

import android.util.Log
import android.webkit.JavascriptInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.norrorel.cm_sdk_android_v3.WebViewManager

/**
 * Receives messages posted from the web view's JavaScript and hands them to the
 * main thread through [WebViewManager.coroutineScope].
 */
class WebViewJsBridge(val webViewManager: WebViewManager) {

    /**
     * Methods marked this way are called on a WebView background thread, not the main thread,
     * hence the dispatch below.
     */
    @JavascriptInterface
    fun postMessage(type: String, message: String) {
        Log.d("CMPWebViewManager", "Received message: type=$type, message=$message")
        // postMessage returns once the coroutine is queued. The message is handled later on the
        // main dispatcher, or never if the scope is already cancelled.
        webViewManager.coroutineScope.launch(Dispatchers.Main) {
            PostMessageHandler(type, webViewManager, message)
        }
    }
}
