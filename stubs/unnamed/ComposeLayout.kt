// Stand-in for Compose UI layout: modifiers as a readable chain, arrangements, alignments, measure policies, node updaters, Text, Spacer, typography.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

open class Modifier(@JvmField val description: String) {
    fun then(e: String) = Modifier(if (description.isEmpty()) e else "$description.$e")
    override fun toString() = description
}
class EmptyModifier private constructor() : Modifier("") { companion object { @JvmField val INSTANCE = EmptyModifier() } }
/**
 * Unlike Compose, these size modifiers, and the scroll and padding ones below, only append text to
 * the description; nothing is measured or scrolled.
 */
object SizeKt {
    @JvmStatic fun fillMaxWidth(m: Modifier, v: Float) = m.then("fillMaxWidth($v)")
    @JvmStatic fun height(m: Modifier, v: Float) = m.then("height($v)")
    @JvmStatic fun heightIn(m: Modifier, v: Float) = m.then("heightIn($v)")
    @JvmStatic fun size(m: Modifier, v: Float) = m.then("size($v)")
}
class ScrollState
object ScrollAndPadding {
    @JvmStatic fun delay(ms: Long, c: Continuation<Any?>): Any? = suspend { delay(ms) }.startCoroutineUninterceptedOrReturn(c)
    @JvmStatic fun rememberScrollState(z: Composer): ScrollState { var v = z.rememberedValue(); if (v === ComposerCompanion.Empty) { v = ScrollState(); z.updateRememberedValue(v) }; return v as ScrollState }
    @JvmStatic fun verticalScroll(m: Modifier, s: ScrollState, on: Boolean, mask: Int) = m.then("verticalScroll($on)")
    @JvmStatic fun paddingHorizontal(m: Modifier, h: Float, mask: Int) = m.then("padding(horizontal=$h)")
    @JvmStatic fun paddingTopBottom(m: Modifier, t: Float, b: Float, mask: Int) = m.then("padding(top=$t,bottom=$b)")
}
interface HorizontalOrVerticalArrangement : VerticalArrangement
object Arrangement {
    @JvmField val Top: VerticalArrangement = object : VerticalArrangement { override fun toString() = "Top" }
    @JvmField val Center: HorizontalOrVerticalArrangement = object : HorizontalOrVerticalArrangement { override fun toString() = "Center" }
}
data class HorizontalAlignment(val n: String)
data class Alignment(val n: String)
data class ColumnMeasurePolicy(val arrangement: VerticalArrangement, val alignment: HorizontalAlignment)
data class BoxMeasurePolicy(val alignment: Alignment)
object LayoutConstants {
    @JvmField val Start = HorizontalAlignment("Start")
    @JvmField val CenterHorizontally = HorizontalAlignment("CenterHorizontally")
    @JvmField val Center = Alignment("Center")
    @JvmField val TopCenter = Alignment("TopCenter")
    @JvmField val SetMeasurePolicy = BiAction(1)
    @JvmField val SetResolvedCompositionLocals = BiAction(2)
    @JvmField val SetCompositeKeyHash = BiAction(3)
    @JvmField val SetModifier = BiAction(4)
    @JvmField val JobKey = Job.Key
}
object ColumnKt { @JvmStatic fun columnMeasurePolicy(a: VerticalArrangement, b: HorizontalAlignment, z: Composer, changed: Int) = ColumnMeasurePolicy(a, b) }
object BoxKt { @JvmStatic fun boxMeasurePolicy(a: Alignment) = BoxMeasurePolicy(a) }
object Updater {
    /**
     * Only measure policies and modifiers reach the open node; the composite key hash, composition
     * locals and every other setter are dropped, whereas Compose applies each one.
     */
    @JvmStatic fun set(s: BiAction, z: Composer, v: Any?) { val n = z.open.last() as Composer.Node; if (s === LayoutConstants.SetMeasurePolicy) n.policy = v else if (s === LayoutConstants.SetModifier) n.modifier = v as Modifier }
    @JvmStatic fun q(z: Composer) {}
}
object CompositeKeyHashUpdater { @JvmStatic fun set(h: Int, z: Composer, s: BiAction, z2: Composer) = Updater.set(s, z, h) }
object SpacerKt { @JvmStatic fun Spacer(z: Composer, m: Modifier) { z.leaf(m, null, null, null) } }
object TextKt {
    /**
     * Unlike Compose's Text, only the text, modifier and alignment are recorded; color, sizes,
     * style and line limits are ignored.
     */
    @JvmStatic fun Text(t: String, m: Modifier, color: Long, size: Long, spacing: Long, a: TextAlign?, lh: Long, o: Int, wrap: Boolean, max: Int, min: Int, st: TextStyle, z: Composer, changed: Int, dflt: Int) { z.leaf(m, t, if (dflt and 1024 != 0) null else a, null) }
    @JvmStatic fun Text(t: String, z: Composer) { z.leaf(EmptyModifier.INSTANCE, t, null, null) }
}
class TextAlign(@JvmField val value: Int)
object Palette { @JvmField val ErrorRed = 0xFFB00020L shl 32; @JvmField val Grey = 0xFF757575L shl 32 }
class TextStyle(@JvmField val fontSize: Float, @JvmField val lineHeight: Float)
class Typography(@JvmField val large: TextStyle, @JvmField val medium: TextStyle, @JvmField val small: TextStyle)
object TypographyKt { @JvmField val LocalTypography = CompositionLocal(Typography(TextStyle(32f, 40f), TextStyle(14f, 20f), TextStyle(12f, 16f))) }
