// Stand-in for an R8-renamed class of the app's build in Play Billing's internal package, into which R8 merged a
// string join and Pigeon's error builders (the served billing AAR has no a_2): only the members the dispatch classes call.
package com.google.android.gms.internal.play_billing

import app.pigeon.PigeonError
import errors.FailureFactory

object a_2 {
    @JvmStatic
    fun j(a: String?, b: String?): String = a + b

    /** The channel-error failure for a channel that could not be reached. */
    @JvmStatic
    fun e(channelName: String, parameterName: String, code: String, message: String, details: String): Any = t(code, message, details)

    @JvmStatic
    fun v(channelName: String, parameterName: String, code: String, message: String, details: String): Any = t(code, message, details)

    /** A failure carrying the PigeonError of [code], [message] and [details]. */
    @JvmStatic
    fun t(code: String, message: String, details: String): Any = FailureFactory.fromThrowable(PigeonError(code, message, details))
}
