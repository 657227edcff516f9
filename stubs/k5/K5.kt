// Stand-in for Firebase core's R8-renamed library-version classes (in an AAR no Maven registry serves): the version type, the shared registrar and the publisher built from both.
package k5

class a_2

class b_2(@JvmField val versions: Any?, @JvmField val registrar: c_2?)

class c_2(flags: Int) {
    companion object {
        @JvmField var c: c_2? = null
    }
}
