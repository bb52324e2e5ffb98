// Stand-in for Compose UI layout: modifiers as a readable chain, arrangements, alignments, measure policies, node updaters, Text, Spacer, typography.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

open class Modifier(@JvmField val s: String) {
    fun then(e: String) = Modifier(if (s.isEmpty()) e else "$s.$e")
    override fun toString() = s
}
class EmptyModifier private constructor() : Modifier("") { companion object { @JvmField val a = EmptyModifier() } }
object SizeKt {
    @JvmStatic fun a(m: Modifier, v: Float) = m.then("fillMaxWidth($v)")
    @JvmStatic fun b(m: Modifier, v: Float) = m.then("height($v)")
    @JvmStatic fun c(m: Modifier, v: Float) = m.then("heightIn($v)")
    @JvmStatic fun e(m: Modifier, v: Float) = m.then("size($v)")
}
class ScrollState
object ScrollAndPadding {
    @JvmStatic fun j(ms: Long, c: Continuation<Any?>): Any? = suspend { delay(ms) }.startCoroutineUninterceptedOrReturn(c)
    @JvmStatic fun L(z: Composer): ScrollState { var v = z.L(); if (v === ComposerCompanion.a) { v = ScrollState(); z.f0(v) }; return v as ScrollState }
    @JvmStatic fun W(m: Modifier, s: ScrollState, on: Boolean, mask: Int) = m.then("verticalScroll($on)")
    @JvmStatic fun B(m: Modifier, h: Float, mask: Int) = m.then("padding(horizontal=$h)")
    @JvmStatic fun C(m: Modifier, t: Float, b: Float, mask: Int) = m.then("padding(top=$t,bottom=$b)")
}
interface HorizontalOrVerticalArrangement : VerticalArrangement
object Arrangement {
    @JvmField val d: VerticalArrangement = object : VerticalArrangement { override fun toString() = "Top" }
    @JvmField val b: HorizontalOrVerticalArrangement = object : HorizontalOrVerticalArrangement { override fun toString() = "Center" }
}
data class HorizontalAlignment(val n: String)
data class Alignment(val n: String)
data class ColumnMeasurePolicy(val arrangement: VerticalArrangement, val alignment: HorizontalAlignment)
data class BoxMeasurePolicy(val alignment: Alignment)
object LayoutConstants {
    @JvmField val r = HorizontalAlignment("Start")
    @JvmField val s = HorizontalAlignment("CenterHorizontally")
    @JvmField val j = Alignment("Center")
    @JvmField val f = Alignment("TopCenter")
    @JvmField val B = BiAction(1)
    @JvmField val A = BiAction(2)
    @JvmField val C = BiAction(3)
    @JvmField val z = BiAction(4)
    @JvmField val U = Job.Key
}
object ColumnKt { @JvmStatic fun a(a: VerticalArrangement, b: HorizontalAlignment, z: Composer, changed: Int) = ColumnMeasurePolicy(a, b) }
object BoxKt { @JvmStatic fun c(a: Alignment) = BoxMeasurePolicy(a) }
object Updater {
    @JvmStatic fun t(s: BiAction, z: Composer, v: Any?) { val n = z.open.last() as Composer.Node; if (s === LayoutConstants.B) n.policy = v else if (s === LayoutConstants.z) n.m = v as Modifier }
    @JvmStatic fun q(z: Composer) {}
}
object CompositeKeyHashUpdater { @JvmStatic fun l(h: Int, z: Composer, s: BiAction, z2: Composer) = Updater.t(s, z, h) }
object SpacerKt { @JvmStatic fun b(z: Composer, m: Modifier) { z.leaf(m, null, null, null) } }
object TextKt {
    @JvmStatic fun b(t: String, m: Modifier, color: Long, size: Long, spacing: Long, a: TextAlign?, lh: Long, o: Int, wrap: Boolean, max: Int, min: Int, st: TextStyle, z: Composer, changed: Int, dflt: Int) { z.leaf(m, t, if (dflt and 1024 != 0) null else a, null) }
    @JvmStatic fun t(t: String, z: Composer) { z.leaf(EmptyModifier.a, t, null, null) }
}
class TextAlign(@JvmField val a: Int)
object Palette { @JvmField val n = 0xFFB00020L shl 32; @JvmField val g = 0xFF757575L shl 32 }
class TextStyle(@JvmField val a: Float, @JvmField val b: Float)
class Typography(@JvmField val g: TextStyle, @JvmField val k: TextStyle, @JvmField val l: TextStyle)
object TypographyKt { @JvmField val a = CompositionLocal(Typography(TextStyle(32f, 40f), TextStyle(14f, 20f), TextStyle(12f, 16f))) }
