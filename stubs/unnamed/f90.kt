// Stand-in for Compose UI layout: modifiers as a readable chain, arrangements, alignments, measure policies, node updaters, Text, Spacer, typography.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

open class f90(@JvmField val s: String) {
    fun then(e: String) = f90(if (s.isEmpty()) e else "$s.$e")
    override fun toString() = s
}
class c90 private constructor() : f90("") { companion object { @JvmField val a = c90() } }
object ys0 {
    @JvmStatic fun a(m: f90, v: Float) = m.then("fillMaxWidth($v)")
    @JvmStatic fun b(m: f90, v: Float) = m.then("height($v)")
    @JvmStatic fun c(m: f90, v: Float) = m.then("heightIn($v)")
    @JvmStatic fun e(m: f90, v: Float) = m.then("size($v)")
}
class tp0
object j11 {
    @JvmStatic fun j(ms: Long, c: Continuation<Any?>): Any? = suspend { delay(ms) }.startCoroutineUninterceptedOrReturn(c)
    @JvmStatic fun L(z: zu): tp0 { var v = z.L(); if (v === nf.a) { v = tp0(); z.f0(v) }; return v as tp0 }
    @JvmStatic fun W(m: f90, s: tp0, on: Boolean, mask: Int) = m.then("verticalScroll($on)")
    @JvmStatic fun B(m: f90, h: Float, mask: Int) = m.then("padding(horizontal=$h)")
    @JvmStatic fun C(m: f90, t: Float, b: Float, mask: Int) = m.then("padding(top=$t,bottom=$b)")
}
interface e7 : uy0
object f80 {
    @JvmField val d: uy0 = object : uy0 { override fun toString() = "Top" }
    @JvmField val b: e7 = object : e7 { override fun toString() = "Center" }
}
data class t8(val n: String)
data class v8(val n: String)
data class yd(val arrangement: uy0, val alignment: t8)
data class l80(val alignment: v8)
object j2 {
    @JvmField val r = t8("Start")
    @JvmField val s = t8("CenterHorizontally")
    @JvmField val j = v8("Center")
    @JvmField val f = v8("TopCenter")
    @JvmField val B = zd(1)
    @JvmField val A = zd(2)
    @JvmField val C = zd(3)
    @JvmField val z = zd(4)
    @JvmField val U = Job.Key
}
object wd { @JvmStatic fun a(a: uy0, b: t8, z: zu, changed: Int) = yd(a, b) }
object n9 { @JvmStatic fun c(a: v8) = l80(a) }
object x00 {
    @JvmStatic fun t(s: zd, z: zu, v: Any?) { val n = z.open.last() as zu.Node; if (s === j2.B) n.policy = v else if (s === j2.z) n.m = v as f90 }
    @JvmStatic fun q(z: zu) {}
}
object wj0 { @JvmStatic fun l(h: Int, z: zu, s: zd, z2: zu) = x00.t(s, z, h) }
object yz { @JvmStatic fun b(z: zu, m: f90) { z.leaf(m, null, null, null) } }
object bz0 {
    @JvmStatic fun b(t: String, m: f90, color: Long, size: Long, spacing: Long, a: ky0?, lh: Long, o: Int, wrap: Boolean, max: Int, min: Int, st: rz0, z: zu, changed: Int, dflt: Int) { z.leaf(m, t, if (dflt and 1024 != 0) null else a, null) }
    @JvmStatic fun t(t: String, z: zu) { z.leaf(c90.a, t, null, null) }
}
class ky0(@JvmField val a: Int)
object ci { @JvmField val n = 0xFFB00020L shl 32; @JvmField val g = 0xFF757575L shl 32 }
class rz0(@JvmField val a: Float, @JvmField val b: Float)
class v11(@JvmField val g: rz0, @JvmField val k: rz0, @JvmField val l: rz0)
object w11 { @JvmField val a = ao(v11(rz0(32f, 40f), rz0(14f, 20f), rz0(12f, 16f))) }
