/*
 * Single-method callback that receives a filled BillingConfigData and can be written as a lambda.
 */
package billing

import app.dispatch.BillingConfigData

fun interface ConfigResponseCallback {
    fun deliver(response: BillingConfigData)
}
