// Stand-in for Firebase Sessions' component registrar under the R8-renamed factories the app calls (the served
// registrar has no static a to f): each answers with its name and the container.
package com.google.firebase.sessions

object FirebaseSessionsRegistrar {
    @JvmStatic fun a(container: E4.w_2): Any = "a" to container
    @JvmStatic fun b(container: E4.w_2): Any = "b" to container
    @JvmStatic fun c(container: E4.w_2): Any = "c" to container
    @JvmStatic fun d(container: E4.w_2): Any = "d" to container
    @JvmStatic fun e(container: E4.w_2): Any = "e" to container
    @JvmStatic fun f(container: E4.w_2): Any = "f" to container
}
