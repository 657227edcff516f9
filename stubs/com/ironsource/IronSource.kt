// Stand-in for the IronSource SDK's R8-renamed internals (com.ironsource), which no registry serves: only the members
// the dispatch classes call. A member that returns a value returns its own name with its arguments, so a caller sees
// which call arrived; the others do nothing.
package com.ironsource

class C_2
class I_2
data class B_2(val made: List<Any?>)
data class L2_2(val made: List<Any?> = emptyList()) {
    companion object { fun l(target: L2_2, request: C_2, response: I_2) = B_2(listOf("L2_2.l", target, request, response)) }
}
interface E_2 { fun a(z: Boolean): L2_2 }
interface N2_2 { fun a(request: C_2, response: I_2): B_2 }
class Zb { companion object { fun l(target: Zb, request: C_2, response: I_2) = B_2(listOf("Zb.l", target, request, response)) } }
class o6_2 { companion object { fun b(target: o6_2, request: C_2, response: I_2) = B_2(listOf("o6_2.b", target, request, response)) } }
class ua { companion object { fun b(target: ua, z: Boolean) = L2_2(listOf("ua.b", target, z)) } }
class f3_2
class za { companion object { fun b(target: za?, source: L2_2?, event: f3_2?, time: Long?) {} } }
