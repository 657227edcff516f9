// Stand-in for an R8-renamed class of the app's build in Play Billing's internal package, into which R8 merged
// Pigeon's error builders (the served billing AAR has no a_2): only the members the dispatch classes call.
package com.google.android.gms.internal.play_billing

import app.pigeon.PigeonError

object a_2 {
    /** The channel-error for a channel that could not be reached. */
    @JvmStatic
    fun e(channelName: String, parameterName: String, code: String, message: String, details: String): PigeonError = t(code, message, details)

    @JvmStatic
    fun v(channelName: String, parameterName: String, code: String, message: String, details: String): PigeonError = t(code, message, details)

    /** The PigeonError of [code], [message] and [details]. */
    @JvmStatic
    fun t(code: String, message: String, details: String) = PigeonError(code, message, details)
}
