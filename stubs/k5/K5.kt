// Stand-in for Firebase core's library-version classes under the R8 names the app calls (firebase-common is served,
// but under its own names): the version type, the shared registrar and the publisher built from both.
package k5

class a_2

class b_2(@JvmField val versions: Any?, @JvmField val registrar: c_2?)

class c_2(flags: Int) {
    companion object {
        @JvmField var c: c_2? = null
    }
}
