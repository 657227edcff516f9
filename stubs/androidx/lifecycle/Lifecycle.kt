// Stand-in for AndroidX Lifecycle's R8-renamed internals (an AAR this build cannot have): only the member
// LazyFunction0 calls; it returns its own name with its argument, so a caller sees the call arrive.
package androidx.lifecycle

class b0_2
object P_2 { fun f(owner: b0_2) = listOf("P_2.f", owner) }
