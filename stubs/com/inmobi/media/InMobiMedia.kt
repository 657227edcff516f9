// Stand-in for the InMobi SDK's R8-renamed internals (com.inmobi.media), which no registry serves: only the members
// the dispatch classes call. A member that returns a value returns its own name with its arguments, so a caller sees
// which call arrived; the others do nothing.
package com.inmobi.media

import android.content.Context
import android.os.Bundle
import com.google.android.gms.appset.AppSetIdInfo
import kotlin.jvm.internal.Ref.ObjectRef
import org.json.JSONObject

/**
 * Each answering member builds a new list headed by its class and member name, so the three ci.a
 * overloads (taking a ki, a JSONObject, or a name with a map) share one head and differ only in
 * what follows; a2.a, ja.a, qg.a and Q2_2's scroll callback return nothing and drop their
 * arguments.
 */
class A0_2 { companion object { fun b(target: A0_2) = listOf("A0_2.b", target) } }
object B1_2 { fun a(info: AppSetIdInfo) = listOf("B1_2.a", info) }
class Ed { companion object { fun a(target: Ed) = listOf("Ed.a", target) } }
class I2_2
class Ic { companion object { fun a(target: Ic) = listOf("Ic.a", target) } }
object Jh { fun a(value: I2_2) = listOf("Jh.a", value) }
class L0_2 { companion object { fun a(target: L0_2) = listOf("L0_2.a", target) } }
object Lg {
    fun a(value: String) = listOf("Lg.a", value)
    fun b(value: String) = listOf("Lg.b", value)
}
class Q2_2 { fun onGreatestScrollPercentageIncreased(percent: Int, extras: Bundle) {} }
class S2
object Se { fun a(entry: Map.Entry<*, *>) = listOf("Se.a", entry) }
class V5_2 { companion object { fun a(target: V5_2) = listOf("V5_2.a", target) } }
object Vg { fun a(value: Wg) = listOf("Vg.a", value) }
class Wg
object Wj { fun a(value: I2_2) = listOf("Wj.a", value) }
class Wm { companion object { fun a(target: Wm) = listOf("Wm.a", target) } }
class a2 {
    companion object {
        fun a(target: a2, source: ci, index: Int) {}
        fun e(target: a2) = listOf("a2.e", target)
    }
}
class bb { companion object { fun a(target: bb) = listOf("bb.a", target) } }
class ci {
    companion object {
        fun a(value: ki) = listOf("ci.a", value)
        fun b(value: ki) = listOf("ci.b", value)
        fun c(value: ki) = listOf("ci.c", value)
        fun a(json: JSONObject) = listOf("ci.a", json)
        fun a(name: String, values: Map<String, Any?>) = listOf("ci.a", name, values)
        fun l(value: String) = listOf("ci.l", value)
    }
}
object d6_2 { fun a(value: Int) = listOf("d6_2.a", value) }
object d_2 { fun b(block: Function0<*>) = listOf("d_2.b", block) }
class fd { companion object { fun a(target: fd) = listOf("fd.a", target) } }
object i3_2 { fun b(target: S2) = listOf("i3_2.b", target) }
class ja {
    companion object {
        fun a(source: ci, target: ja, index: Int) {}
        fun d(target: ja) = listOf("ja.d", target)
    }
}
class ki
object q_2 { fun a(context: Context) = listOf("q_2.a", context) }
class qg { companion object { fun a(ref: ObjectRef<*>, target: qg, result: Int) {} } }
object r7_2 { fun a(value: ci) = listOf("r7_2.a", value) }
object w3_2 { fun a(value: I2_2) = listOf("w3_2.a", value) }
class y2_2 { companion object { fun a(target: y2_2) = listOf("y2_2.a", target) } }
object zc { fun a(environment: Bundle, value: String) = listOf("zc.a", environment, value) }
