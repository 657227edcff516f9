// Stand-in for an R8-renamed Flutter engine interface (the engine ships with Flutter, no registry serves it): the reply
// a message handler answers through.
package A2

fun interface c_2 {
    fun c(reply: Any?)
}
