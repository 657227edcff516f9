// Stand-in for Firebase's component interfaces under the R8 names the app calls (firebase-components is served, but
// under its own names): a component factory, the container it reads from and the qualified type it reads by.
package E4

interface f_2 {
    fun g(container: w_2): Any
}

fun interface w_2 {
    fun f(qualified: u_2): Any?
}

class u_2(@JvmField val type: Class<*>) {
    companion object {
        @JvmStatic
        fun a(type: Class<*>) = u_2(type)
    }
}
