// Stand-in for the Play Billing library (an AAR no Maven registry serves): the billing-config answer and its listener, nothing that buys.
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String)

class BillingConfig(val countryCode: String?)

interface BillingConfigResponseListener {
    fun onBillingConfigResponse(result: BillingResult, config: BillingConfig?)
}
