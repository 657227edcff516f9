/*
 * Hosts a JavaScript-enabled WebView that loads a consent page, injects bridge functions after
 * each newly finished page, and turns the page's messages into completion results, saved
 * preferences and delegate callbacks. createWebView must run before loadConsentURL, because the
 * load goes to the view it built; loadConsentURL then stores the use case and completion handler
 * that the message handlers read later. Page scripts call the injected functions, which post
 * 'consent' or 'open' messages through the AndroidSDK bridge, and these are handled on the main
 * dispatcher. A failed injection goes to RetryManager, which calls performRetry, and a final
 * failure stops loading and reports the error. cancelOperations fails any pending completion and
 * clears the shared state.
 */
package net.norrorel.cm_sdk_android_v3

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import java.lang.ref.WeakReference

@Keep
class WebViewManager(
    private val userPreferences: CMPUserPreferencesService,
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    private val networkMonitor: NetworkMonitor
) {
    // Public properties
    var delegate: WebViewManagerDelegate? = null

    // Private properties
    private val json by lazy {
        // Built on first use with the companion's settings and used both to parse incoming
        // messages and to re-encode them for storage.
        Json { configureJson(this) }
    }

    /**
     * Set by loadConsentURL and read by the open and consent handlers to choose their branch. It
     * becomes null after cancellation, which sends messages to the else branches.
     */
    var currentUseCase: UseCase? = null
    /**
     * Set by loadConsentURL and cleared only by cancelOperations, so every later message or
     * failure calls it while it is set.
     */
    private var completionHandler: ((Result<Boolean>) -> Unit)? = null
    private var webView: WebView? = null
    /**
     * URL of the last page that got the injected script; onPageFinished skips any page whose URL
     * matches it.
     */
    private var currentUrl: String? = null
    /**
     * Given performRetry as its retry action, and reset after a successful injection or a cancel.
     */
    private var retryManager: RetryManager? = RetryManager(::performRetry)

    // Inner class
    inner class WebViewJsBridge {
        // Page script calls this on a WebView background thread, so the work is moved to the main
        // dispatcher before it touches shared state. Other names, such as the 'error' posted by
        // window.onerror, match no branch and are ignored.
        @JavascriptInterface
        fun postMessage(name: String, data: String) {
            coroutineScope.launch(Dispatchers.Main) {
                when (name) {
                    "consent" -> handleConsentMessage(data)
                    "open" -> handleOpenMessage()
                }
            }
        }
    }

    // Public Methods
    fun cancelOperations() {
        try {
            webView?.stopLoading()
            // Fails the pending completion with a cancellation error before the handler and use
            // case are cleared, so later messages find no handler.
            completionHandler?.let { handler ->
                try {
                    handler(Result.failure(Exception("Operation cancelled")))
                } catch (e: Exception) {
                    // A throwing handler is only logged, so the cleanup below still runs.
                    Log.w("CMPWebViewManager", "Error invoking completion handler during cancellation: ${e.message}")
                }
            }
            completionHandler = null
            currentUseCase = null
            retryManager?.reset()
        } catch (e: Exception) {
            Log.e("CMPWebViewManager", "Error cancelling operations", e)
            // Ensure cleanup happens even if outer operations fail
            completionHandler = null
            currentUseCase = null
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(activityRef: WeakReference<Activity>): WebView? {
        Log.d("CMPWebViewManager", "Creating WebView")
        val currentActivity = activityRef.get()

        if (currentActivity == null) {
            Log.e("CMPWebViewManager", "Activity reference is null, cannot create WebView")
            return null
        }

        // An existing view that is not attached to a window is replaced, not reused; an attached
        // view is returned as is, with its bridge and client.
        if (webView == null || webView?.isAttachedToWindow == false) {
            webView = WebView(currentActivity).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Exposes the bridge to page script as AndroidSDK, the name the injected functions
                // call.
                addJavascriptInterface(WebViewJsBridge(), "AndroidSDK")
                webViewClient = createWebViewClient()
            }
        }
        return webView
    }

    fun isWebViewDestroyed(): Boolean {
        // Checks only for a null reference; this class assigns webView but never clears it.
        return webView == null
    }

    fun loadConsentURL(url: String, useCase: UseCase, completion: (Result<Boolean>) -> Unit) {
        try {
            Log.d("CMPWebViewManager", "Loading URL: $url")
            // Clearing the last URL makes the next onPageFinished inject again, even when the new
            // URL equals the previous one.
            currentUrl = null
            currentUseCase = useCase
            completionHandler = completion
            // If no WebView has been created yet, nothing loads and the completion is not called.
            webView?.loadUrl(url)
        } catch (e: Exception) {
            Log.e("CMPWebViewManager", "Error loading consent URL", e)
            delegate?.didReceiveError("Failed to load URL: ${e.message}")
            // Only errors thrown synchronously by this call land here.
            completion(Result.failure(e))
        }
    }

    // Private Methods
    private fun executeCompletion(result: Any) {
        // The cast needs a Boolean, and callers pass only true or false. The handler is read when
        // the coroutine runs, not at call time.
        coroutineScope.launch(Dispatchers.Main) {
            completionHandler?.let { it(Result.success(result as Boolean)) }
        }
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Log.d("CMPWebViewManager", "Page started loading: $url")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d("CMPWebViewManager", "Page finished loading: $url")
                // A repeated finish for the same URL does not inject twice.
                if (url != currentUrl) {
                    Log.e("WebViewError", "URL didn't match")
                    currentUrl = url

                    try {
                        injectJavaScript()
                    } catch (e: Exception) {
                        // A synchronous injection error goes straight to failure handling, without
                        // a retry.
                        handleFailure(e)
                    }
                }
            }
        }
    }

    private fun handleOpenMessage() {
        runCatching {
            Log.d("CMPWebViewManager", "Received open message")

            when (currentUseCase) {
                // The check use cases finish with true and no layer is shown. Any other case,
                // including null after cancellation, finishes with false and notifies the
                // delegate.
                UseCase.CHECK_CONSENT, UseCase.PERFORM_DRY_CHECK_CONSENT -> executeCompletion(true)
                else -> {
                    executeCompletion(false)
                    delegate?.didReceiveOpenMessage()
                }
            }
        }.onFailure { error ->
            Log.e("WebViewManager", "Consent message processing failed", error)
            delegate?.didReceiveError("Consent processing error: ${error.message}")
        }
    }

    private fun handleConsentMessage(message: String) {
        runCatching {
            Log.d("CMPWebViewManager", "Received consent message")
            // The message must be a JSON object; an array or a primitive throws from jsonObject
            // and is reported below.
            val jsonObject = json.decodeFromString<JsonElement>(message).jsonObject
            // A missing key throws, and the failure is reported to the delegate.
            val cmpString = jsonObject["cmpString"]?.jsonPrimitive?.content
                ?: throw IllegalArgumentException("Invalid consent format")

            when (currentUseCase) {
                // CHECK_CONSENT completes with false and saves nothing; PERFORM_DRY_CHECK_CONSENT
                // and every other case save the data and notify the delegate.
                UseCase.CHECK_CONSENT -> executeCompletion(false)
                else -> handleConsentReceived(cmpString, jsonObject)
            }
        }.onFailure { error ->
            Log.e("WebViewManager", "Consent message processing failed", error)
            delegate?.didReceiveError("Consent processing error: ${error.message}")
        }
    }

    private fun handleConsentReceived(consent: String, jsonObject: JsonObject) {
        try {
            // Re-encodes the whole object, cmpString included, as the raw JSON stored with the
            // consent string.
            val rawJson = json.encodeToString(JsonObject.serializer(), jsonObject)
            userPreferences.saveConsentData(rawJson, consent)
            delegate?.didReceiveConsentMessage(consent, jsonObject.toMap())
            // Unlike executeCompletion, the handler is called directly, inside the bridge's
            // main-dispatcher coroutine.
            completionHandler?.let { it(Result.success(false)) }
        } catch (e: Exception) {
            delegate?.didReceiveError("Error handling consent: ${e.message}")
        }
    }

    private fun injectJavaScript() {
        Log.d("CMPWebViewManager", "Injecting JavaScript")
        // Defines the functions the consent page calls. sendStatus writes cmpString into the
        // object before posting it, and handleConsentMessage requires that key.
        webView?.evaluateJavascript(
            """
            (function() {
                window.cmpToSDK_sendStatus = function(consent, jsonObject) {
                    jsonObject.cmpString = consent;
                    AndroidSDK.postMessage('consent', JSON.stringify(jsonObject));
                };
                window.cmpToSDK_showConsentLayer = function() {
                    AndroidSDK.postMessage('open', 'true');
                };
                window.onerror = function(message, source, lineno, colno, error) {
                    AndroidSDK.postMessage('error', JSON.stringify({
                        message: message,
                        source: source,
                        lineno: lineno,
                        colno: colno,
                        error: error ? error.toString() : null
                    }));
                };
            })();
        """
        ) { result ->
            onJavaScriptResult(result)
        }
    }

    internal fun onJavaScriptResult(result: String?) {
        Log.d("CMPWebViewManager", "JavaScript injection result: $result")
        // The wrapper returns nothing, so evaluateJavascript reports the string "null" on success.
        // Any other result counts as a failed injection and starts a retry.
        if (result == "null") {
            Log.d("CMPWebViewManager", "JavaScript injected successfully.")
            retryManager?.reset()
        } else {
            Log.d("CMPWebViewManager", "Error injecting JavaScript: $result")
            retryManager?.retry { success ->
                if (!success) {
                    handleFailure(Exception("Failed to inject JavaScript"))
                }
            }
        }
    }

    private fun handleFailure(error: Exception) {
        coroutineScope.launch(Dispatchers.Main) {
            // Stop any ongoing loading before reporting the failure
            webView?.stopLoading()
            completionHandler?.let {
                it(Result.failure(error))
            }
            // The delegate hears about the error after the completion fails; a null message is
            // sent as "Unknown error".
            delegate?.didReceiveError(error.message ?: "Unknown error")
            Log.e("CMPWebViewManager", "Failure after retry: ${error.message}")
        }
    }

    private fun JsonObject.toMap(): Map<String, Any?> =
        mapValues { (_, value) -> value.toAny() }

    /**
     * JSON null becomes an empty string. An Int-range number becomes an Int, unquoted true or
     * false becomes a Boolean, and other numbers become a Double. For example,
     * {"a":null,"b":"7","c":7,"d":3000000000} gives {a="", b="7", c=7, d=3.0E9}.
     */
    private fun JsonElement.toAny(): Any? = when (this) {
        is JsonNull -> ""
        is JsonPrimitive -> when {
            // A quoted "true" or "5" stays a String, because this check comes first.
            this.isString -> content
            intOrNull != null -> int
            this.content.equals("true", ignoreCase = true) ||
                    content.equals("false", ignoreCase = true) -> boolean
            this.content.toDoubleOrNull() != null -> double
            else -> content
        }

        is JsonObject -> this.toMap()
        is JsonArray -> map { it.toAny() }
    }

    private fun JsonElement.convertElement(): Any? = when (this) {
        is JsonPrimitive -> convertPrimitive(this)
        is JsonObject -> convertJsonObjectToMap(this)
        is JsonArray -> map { it.convertElement() }
        JsonNull -> null
    }

    private fun convertPrimitive(p: JsonPrimitive): Any? {
        // String
        if (p.isString) return p.content

        // Number: try Int, then Long, then Double
        p.intOrNull?.let { return p.int }
        p.longOrNull?.let { return p.long }
        if (p.content.toDoubleOrNull() != null) return p.content.toDouble()

        // Boolean
        val c = p.content
        if (c.equals("true", ignoreCase = true) || c.equals("false", ignoreCase = true)) {
            return p.boolean
        }

        // Fallback to raw string
        return p.content
    }

    private fun convertJsonObjectToMap(obj: JsonObject): Map<String, Any?> = buildMap {
        for ((key, v) in obj) {
            put(key, v.convertElement() ?: JsonNull)
        }
    }

    fun performRetry(completion: (Boolean) -> Unit) {
        try {
            val webView = this.webView
            // The view is captured before the launch, so the retry runs on the view that existed
            // when it was requested.
            coroutineScope.launch(Dispatchers.Main) {
                webView?.evaluateJavascript("""
                (function() {
                    if (typeof window.retryCallback === 'function') {
                        window.retryCallback();
                        return true;
                    }
                    return false;
                })()
            """) { result ->
                    completion(result == "true")
                }
            }
        } catch (e: Exception) {
            Log.e("CMPWebViewManager", "Retry failed", e)
            // Catches only errors thrown while launching; an error inside the coroutine does not
            // reach this path.
            completion(false)
        }
    }

    companion object {
        /** The Json settings for the page's messages. */
        fun configureJson(settings: JsonBuilder) = with(settings) {
            ignoreUnknownKeys = true
            // isLenient lets the parser accept loosely formed JSON, such as unquoted strings, in
            // page messages.
            isLenient = true
        }
    }
}
