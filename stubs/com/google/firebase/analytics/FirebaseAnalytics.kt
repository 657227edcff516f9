// Stand-in for Firebase Analytics under the R8-renamed member the app calls (the served FirebaseAnalytics has no
// field `a`): the client call behind the analytics object.
package com.google.firebase.analytics

class FirebaseAnalytics(@JvmField val a: Client) {
    fun interface Client {
        fun zzk(activity: Any?, screenName: String?, screenClass: String?, flag: Boolean)
    }
}
