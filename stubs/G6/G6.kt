// Stand-in for R8-renamed Flutter engine channel interfaces (the engine ships with Flutter, no registry serves it): a
// message handler and the reply to a sent message.
package G6

interface b_2 {
    fun b(message: Any?, reply: A2.c_2)
}

interface c_2 {
    fun c(response: Any?)
}
