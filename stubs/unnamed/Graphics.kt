// Stand-in for Compose UI graphics: draw scopes that log on a PathBuilder, drawRoundRect, Stroke, brushes, Rect, corner and alpha helpers.
package unnamed

import kotlin.math.max

private fun x(v: Long) = Float.fromBits((v shr 32).toInt())
private fun y(v: Long) = Float.fromBits(v.toInt())
private fun pk(a: Float, b: Float) = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)
private fun s(v: Long) = "${x(v)},${y(v)}"

class ContentDrawScope(@JvmField val e: CanvasDrawScope) { fun a() = e.f.builder().log("content") }
class CanvasDrawScope(@JvmField val f: Path) { fun d() = f.getSize() }
class Stroke(@JvmField val a: Float) : DrawStyle() { override fun toString() = "Stroke($a)" }
class SolidColor(@JvmField val a: Long) : Brush()
abstract class ShaderBrush : Brush()
class Rect(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) { fun f(o: Long) = Rect(a + x(o), b + y(o), c + x(o), d + y(o)) }
object DrawScope {
    @JvmStatic fun M(sc: ContentDrawScope, b: Brush?, tl: Long, sz: Long, r: Long, st: Stroke?, m: Int) {
        val t = if (m and 2 != 0) 0L else tl
        val z = if (m and 4 != 0) sc.e.d().let { pk(x(it) - x(t), y(it) - y(t)) } else sz
        sc.e.f.builder().log("roundRect ${s(t)} ${s(z)} ${s(r)} ${st ?: "Fill"}")
    }
}
object ModifierHelpers {
    @JvmStatic fun D(z: Composer, m: Modifier) = m
    @JvmStatic fun c(m: Modifier, a: Float) = m.then("alpha($a)")
    @JvmStatic fun K(v: Float, r: Long) = pk(max(0f, x(r) - v), max(0f, y(r) - v))
}
