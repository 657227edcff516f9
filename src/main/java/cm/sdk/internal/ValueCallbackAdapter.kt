/*
 * Adapts one ValueCallback to three kinds of receiver, chosen by kind: a WebViewManager, a Boolean
 * result callback, or, for any other kind, a String result callback.
 */
package cm.sdk.internal

import android.webkit.ValueCallback
import net.norrorel.cm_sdk_android_v3.WebViewManager

class ValueCallbackAdapter(
    val target: Any,
    val kind: Int,
) : ValueCallback<Any?> {

    override fun onReceiveValue(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            KIND_WEBVIEW_MANAGER -> (target as WebViewManager).onJavaScriptResult(
                value as String?,
            )
            KIND_BOOLEAN -> (target as (Result<Boolean?>) -> Unit).invoke(Result.success(value as Boolean?))
            else -> (target as (Result<String?>) -> Unit).invoke(Result.success(value as String?))
        }
    }

    companion object {
        const val KIND_WEBVIEW_MANAGER = 0
        const val KIND_BOOLEAN = 1
    }
}
