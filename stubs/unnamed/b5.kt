// Stand-in for Compose UI text: TextMeasurer, paragraph intrinsics, a fixed-metrics Paragraph and Constraints packing.
package unnamed

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class hz0(r: ts, private val d: yk, k: k20) {
    fun a(t: String, s: rz0, c: Long) = LineLayout(z7(arrayListOf(lg0(f5(t, s, d), 0, t.length)), emptyList<Any>()), c, Int.MAX_VALUE, 1)
}
class z7(@JvmField val i: ArrayList<lg0>, @JvmField val f: List<Any?>)
class lg0(@JvmField val a: f5, @JvmField val b: Int, @JvmField val c: Int)
class f5(@JvmField val a: String, @JvmField val b: rz0, @JvmField val c: yk)
class cz0(@JvmField val f: Int, @JvmField val d: Boolean)
class kg0(@JvmField val a: b5, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int, @JvmField val e: Int, @JvmField val f: Float, @JvmField val g: Float)
class b5(p: f5, maxLines: Int, overflow: Int, private val c: Long) {
    private val segs = p.a.split('\n')
    private val adv = p.b.a * p.c.a * p.c.b / 2
    @JvmField val d: cz0
    @JvmField val f: Float
    @JvmField val g = emptyList<nl0?>()
    init {
        val per = if (pg.d(c)) max(1, (pg.h(c) / adv).toInt()) else Int.MAX_VALUE
        val n = segs.sumOf { max(1, ceil(it.length / per.toDouble()).toInt()) }
        d = cz0(min(n, maxLines), n > maxLines)
        f = d.f * p.b.b * p.c.a * p.c.b
    }
    fun b() = if (pg.d(c)) pg.h(c).toFloat() else segs.maxOf { it.length } * adv
}
object pg {
    private fun u(c: Long, s: Int) = (c ushr s).toInt() and 0xFFFF
    private fun m(v: Int) = if (v == 0xFFFF) Int.MAX_VALUE else v
    @JvmStatic fun j(c: Long) = u(c, 48)
    @JvmStatic fun h(c: Long) = m(u(c, 32))
    @JvmStatic fun i(c: Long) = u(c, 16)
    @JvmStatic fun g(c: Long) = m(u(c, 0))
    @JvmStatic fun d(c: Long) = u(c, 32) != 0xFFFF
    @JvmStatic fun c(c: Long) = u(c, 0) != 0xFFFF
}
object qg { @JvmStatic fun b(w: Int, h: Int, mask: Int) = (min(w, 0xFFFF).toLong() shl 32) or min(h, 0xFFFF).toLong() }
object wy { @JvmStatic fun a(m: String): Nothing = throw IllegalArgumentException(m) }
object jd { @JvmStatic fun o0(a: ArrayList<Any?>, b: ArrayList<Any?>) = a.addAll(b) }
class es0
class ry0
