// Stand-in for Compose UI text: TextMeasurer, paragraph intrinsics, a fixed-metrics Paragraph and Constraints packing.
package unnamed

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class TextMeasurer(fontFamilyResolver: FontFamilyResolver, private val density: Density, layoutDirection: LayoutDirection) {
    fun measure(t: String, s: TextStyle, c: Long) = LineLayout(MultiParagraphIntrinsics(arrayListOf(ParagraphIntrinsicInfo(ParagraphIntrinsics(t, s, density), 0, t.length)), emptyList<Any>()), c, Int.MAX_VALUE, 1)
}
class MultiParagraphIntrinsics(@JvmField val infoList: ArrayList<ParagraphIntrinsicInfo>, @JvmField val placeholders: List<Any?>)
class ParagraphIntrinsicInfo(@JvmField val intrinsics: ParagraphIntrinsics, @JvmField val startIndex: Int, @JvmField val endIndex: Int)
class ParagraphIntrinsics(@JvmField val text: String, @JvmField val style: TextStyle, @JvmField val density: Density)
class TextLayout(@JvmField val lineCount: Int, @JvmField val didExceedMaxLines: Boolean)
class ParagraphInfo(@JvmField val paragraph: Paragraph, @JvmField val startIndex: Int, @JvmField val endIndex: Int, @JvmField val startLineIndex: Int, @JvmField val endLineIndex: Int, @JvmField val top: Float, @JvmField val bottom: Float)
class Paragraph(p: ParagraphIntrinsics, maxLines: Int, overflow: Int, private val constraints: Long) {
    private val segs = p.text.split('\n')
    /**
     * Each character advances half the scaled font size and lines break by character count alone,
     * where Compose measures real glyph widths and breaks at words.
     */
    private val adv = p.style.fontSize * p.density.density * p.density.fontScale / 2
    @JvmField val layout: TextLayout
    @JvmField val height: Float
    @JvmField val placeholderRects = emptyList<Rect?>()
    init {
        val per = if (Constraints.hasBoundedWidth(constraints)) max(1, (Constraints.maxWidth(constraints) / adv).toInt()) else Int.MAX_VALUE
        val n = segs.sumOf { max(1, ceil(it.length / per.toDouble()).toInt()) }
        layout = TextLayout(min(n, maxLines), n > maxLines)
        height = layout.lineCount * p.style.lineHeight * p.density.density * p.density.fontScale
    }
    fun width() = if (Constraints.hasBoundedWidth(constraints)) Constraints.maxWidth(constraints).toFloat() else segs.maxOf { it.length } * adv
}
/**
 * Each bound uses a fixed 16-bit field with 0xFFFF as unbounded, unlike Compose, which packs
 * bounds into variable-width fields chosen by focus bits.
 */
object Constraints {
    private fun field(c: Long, s: Int) = (c ushr s).toInt() and 0xFFFF
    private fun orInfinity(v: Int) = if (v == 0xFFFF) Int.MAX_VALUE else v
    @JvmStatic fun minWidth(c: Long) = field(c, 48)
    @JvmStatic fun maxWidth(c: Long) = orInfinity(field(c, 32))
    @JvmStatic fun minHeight(c: Long) = field(c, 16)
    @JvmStatic fun maxHeight(c: Long) = orInfinity(field(c, 0))
    @JvmStatic fun hasBoundedWidth(c: Long) = field(c, 32) != 0xFFFF
    @JvmStatic fun hasBoundedHeight(c: Long) = field(c, 0) != 0xFFFF
}
object ConstraintsKt { @JvmStatic fun create(w: Int, h: Int, mask: Int) = (min(w, 0xFFFF).toLong() shl 32) or min(h, 0xFFFF).toLong() }
object InlineClassHelperKt { @JvmStatic fun throwIllegalArgumentException(m: String): Nothing = throw IllegalArgumentException(m) }
object ListUtils { @JvmStatic fun addAll(a: ArrayList<Any?>, b: ArrayList<Any?>) = a.addAll(b) }
class Shadow
class TextDecoration
