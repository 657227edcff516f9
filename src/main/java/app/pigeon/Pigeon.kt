/*
 * Declares the error and callback types used by Pigeon channel code. It also declares a
 * WebViewClient whose URL-loading decision is one settable flag rather than per-request logic.
 */
package app.pigeon

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** An error a Pigeon channel carries as `[code, message, details]`. */
class PigeonError(@JvmField val code: String, override val message: String?, @JvmField val details: Any?) : Throwable(message)

typealias PigeonCallback = (Result<Unit>) -> Unit

/** A WebViewClient whose answer to shouldOverrideUrlLoading is set from Dart. */
class FlutterWebViewClient : WebViewClient() {
    /**
     * Defaults to false, so until Dart sets it the WebView handles every navigation itself.
     */
    @JvmField
    var returnValueForShouldOverrideUrlLoading = false

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) = returnValueForShouldOverrideUrlLoading

    /**
     * The older String-URL overload returns the same flag, so both API paths agree.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) = returnValueForShouldOverrideUrlLoading
}
