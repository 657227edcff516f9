// Stand-in for Play services' Preconditions (in an AAR no Maven registry serves): the one check the dispatch classes call.
package com.google.android.gms.common.internal

object Preconditions {
    /** Returns [value]; null or empty is refused with IllegalArgumentException([message]). */
    @JvmStatic fun checkNotEmpty(value: String?, message: String): String {
        require(!value.isNullOrEmpty()) { message }
        return value
    }
}
