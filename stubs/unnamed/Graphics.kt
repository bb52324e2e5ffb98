// Stand-in for Compose UI graphics: draw scopes that log on a PathBuilder, drawRoundRect, Stroke, brushes, Rect, corner and alpha helpers.
package unnamed

import kotlin.math.max

private fun x(v: Long) = Float.fromBits((v shr 32).toInt())
private fun y(v: Long) = Float.fromBits(v.toInt())
private fun pack(a: Float, b: Float) = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)
private fun format(v: Long) = "${x(v)},${y(v)}"

class ContentDrawScope(@JvmField val canvasDrawScope: CanvasDrawScope) { fun drawContent() = canvasDrawScope.drawContext.builder().log("content") }
class CanvasDrawScope(@JvmField val drawContext: Path) { fun size() = drawContext.getSize() }
class Stroke(@JvmField val width: Float) : DrawStyle() { override fun toString() = "Stroke($width)" }
class SolidColor(@JvmField val value: Long) : Brush()
abstract class ShaderBrush : Brush()
class Rect(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) { fun translate(o: Long) = Rect(left + x(o), top + y(o), right + x(o), bottom + y(o)) }
object DrawScope {
    /**
     * Nothing is drawn and the brush is dropped; unlike Compose, only the corner, size, radius and
     * style go into the PathBuilder log.
     */
    @JvmStatic fun drawRoundRect(sc: ContentDrawScope, b: Brush?, tl: Long, sz: Long, r: Long, st: Stroke?, m: Int) {
        val t = if (m and 2 != 0) 0L else tl
        val z = if (m and 4 != 0) sc.canvasDrawScope.size().let { pack(x(it) - x(t), y(it) - y(t)) } else sz
        sc.canvasDrawScope.drawContext.builder().log("roundRect ${format(t)} ${format(z)} ${format(r)} ${st ?: "Fill"}")
    }
}
object ModifierHelpers {
    @JvmStatic fun materialize(z: Composer, m: Modifier) = m
    @JvmStatic fun alpha(m: Modifier, a: Float) = m.then("alpha($a)")
    @JvmStatic fun shrink(v: Float, r: Long) = pack(max(0f, x(r) - v), max(0f, y(r) - v))
}
