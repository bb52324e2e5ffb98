// Stand-in for Compose UI graphics: draw scopes that log on a PathBuilder, drawRoundRect, Stroke, brushes, Rect, corner and alpha helpers.
package unnamed

import kotlin.math.max

private fun x(v: Long) = Float.fromBits((v shr 32).toInt())
private fun y(v: Long) = Float.fromBits(v.toInt())
private fun pk(a: Float, b: Float) = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)
private fun s(v: Long) = "${x(v)},${y(v)}"

class b30(@JvmField val e: jb) { fun a() = e.f.builder().log("content") }
class jb(@JvmField val f: Path) { fun d() = f.getSize() }
class ow0(@JvmField val a: Float) : k00() { override fun toString() = "Stroke($a)" }
class cv0(@JvmField val a: Long) : s71()
abstract class fa : s71()
class nl0(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) { fun f(o: Long) = nl0(a + x(o), b + y(o), c + x(o), d + y(o)) }
object yn {
    @JvmStatic fun M(sc: b30, b: s71?, tl: Long, sz: Long, r: Long, st: ow0?, m: Int) {
        val t = if (m and 2 != 0) 0L else tl
        val z = if (m and 4 != 0) sc.e.d().let { pk(x(it) - x(t), y(it) - y(t)) } else sz
        sc.e.f.builder().log("roundRect ${s(t)} ${s(z)} ${s(r)} ${st ?: "Fill"}")
    }
}
object j00 {
    @JvmStatic fun D(z: zu, m: f90) = m
    @JvmStatic fun c(m: f90, a: Float) = m.then("alpha($a)")
    @JvmStatic fun K(v: Float, r: Long) = pk(max(0f, x(r) - v), max(0f, y(r) - v))
}
