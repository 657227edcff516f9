// Stand-in for AndroidX Lifecycle's internals under the R8 names the app calls (Lifecycle is served, but under its
// own names): only the member LazyFunction0 calls; it returns its own name with its argument, so a caller sees the
// call arrive.
package androidx.lifecycle

class b0_2
object P_2 { fun f(owner: b0_2) = listOf("P_2.f", owner) }
