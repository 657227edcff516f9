/*
 * Turns a Play Billing BillingResult into a plain map with the keys responseCode and debugMessage.
 */
package app.dispatch

import com.android.billingclient.api.BillingResult

object BillingConverter {
    @JvmStatic fun toData(result: BillingResult): Map<String, Any?> =
        mapOf("responseCode" to result.responseCode, "debugMessage" to result.debugMessage)
}
