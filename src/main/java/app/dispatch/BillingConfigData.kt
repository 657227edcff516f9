/*
 * Mutable holder for a billing configuration answer: the result map and the country code.
 */
package app.dispatch

class BillingConfigData {
    var billingResult: Map<String, Any?>? = null
    var countryCode: String? = null
}
