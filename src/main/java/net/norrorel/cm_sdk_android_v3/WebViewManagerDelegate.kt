/*
 * Callbacks for a consent result with its parsed JSON fields, an open message, or an error.
 */
package net.norrorel.cm_sdk_android_v3

/** What the SDK's caller is told about the consent page; calls arrive on Main. */
interface WebViewManagerDelegate {
    fun didReceiveConsentMessage(consent: String, jsonObject: Map<String, Any?>)
    fun didReceiveOpenMessage()
    fun didReceiveError(error: String)
}
