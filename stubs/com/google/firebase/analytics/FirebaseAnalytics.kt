// Stand-in for Firebase Analytics (an AAR no Maven registry serves): the R8-renamed client call behind the analytics object.
package com.google.firebase.analytics

class FirebaseAnalytics(@JvmField val a: Client) {
    fun interface Client {
        fun zzk(activity: Any?, screenName: String?, screenClass: String?, flag: Boolean)
    }
}
