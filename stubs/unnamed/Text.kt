// Stand-in for Compose UI text: TextMeasurer, paragraph intrinsics, a fixed-metrics Paragraph and Constraints packing.
package unnamed

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class TextMeasurer(r: FontFamilyResolver, private val d: Density, k: LayoutDirection) {
    fun a(t: String, s: TextStyle, c: Long) = LineLayout(MultiParagraphIntrinsics(arrayListOf(ParagraphIntrinsicInfo(ParagraphIntrinsics(t, s, d), 0, t.length)), emptyList<Any>()), c, Int.MAX_VALUE, 1)
}
class MultiParagraphIntrinsics(@JvmField val i: ArrayList<ParagraphIntrinsicInfo>, @JvmField val f: List<Any?>)
class ParagraphIntrinsicInfo(@JvmField val a: ParagraphIntrinsics, @JvmField val b: Int, @JvmField val c: Int)
class ParagraphIntrinsics(@JvmField val a: String, @JvmField val b: TextStyle, @JvmField val c: Density)
class TextLayout(@JvmField val f: Int, @JvmField val d: Boolean)
class ParagraphInfo(@JvmField val a: Paragraph, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int, @JvmField val e: Int, @JvmField val f: Float, @JvmField val g: Float)
class Paragraph(p: ParagraphIntrinsics, maxLines: Int, overflow: Int, private val c: Long) {
    private val segs = p.a.split('\n')
    private val adv = p.b.a * p.c.a * p.c.b / 2
    @JvmField val d: TextLayout
    @JvmField val f: Float
    @JvmField val g = emptyList<Rect?>()
    init {
        val per = if (Constraints.d(c)) max(1, (Constraints.h(c) / adv).toInt()) else Int.MAX_VALUE
        val n = segs.sumOf { max(1, ceil(it.length / per.toDouble()).toInt()) }
        d = TextLayout(min(n, maxLines), n > maxLines)
        f = d.f * p.b.b * p.c.a * p.c.b
    }
    fun b() = if (Constraints.d(c)) Constraints.h(c).toFloat() else segs.maxOf { it.length } * adv
}
object Constraints {
    private fun u(c: Long, s: Int) = (c ushr s).toInt() and 0xFFFF
    private fun m(v: Int) = if (v == 0xFFFF) Int.MAX_VALUE else v
    @JvmStatic fun j(c: Long) = u(c, 48)
    @JvmStatic fun h(c: Long) = m(u(c, 32))
    @JvmStatic fun i(c: Long) = u(c, 16)
    @JvmStatic fun g(c: Long) = m(u(c, 0))
    @JvmStatic fun d(c: Long) = u(c, 32) != 0xFFFF
    @JvmStatic fun c(c: Long) = u(c, 0) != 0xFFFF
}
object ConstraintsKt { @JvmStatic fun b(w: Int, h: Int, mask: Int) = (min(w, 0xFFFF).toLong() shl 32) or min(h, 0xFFFF).toLong() }
object InlineClassHelperKt { @JvmStatic fun a(m: String): Nothing = throw IllegalArgumentException(m) }
object ListUtils { @JvmStatic fun o0(a: ArrayList<Any?>, b: ArrayList<Any?>) = a.addAll(b) }
class Shadow
class TextDecoration
