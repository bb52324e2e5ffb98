// Stand-in for the Compose runtime: a composer that records what was composed and keeps remember slots, plus locals and state holders.
package unnamed

import android.content.Context

class Composer(@JvmField val ctx: Context, prev: Composer?) {
    @JvmField val texts = ArrayList<String>()
    @JvmField val groups = ArrayList<Int>()
    @JvmField val nodes = ArrayList<Node>()
    @JvmField val open = ArrayList<Any>()
    @JvmField val slots: ArrayList<Any?> = prev?.slots ?: ArrayList()
    @JvmField var skipped = false
    @JvmField var inserting = prev == null
    @JvmField var compositeKeyHash = 0L
    private var cur = 0
    private var last = 0
    class Node(@JvmField var modifier: Modifier?, @JvmField val text: String?, @JvmField val align: TextAlign?, @JvmField val click: Func0?) { @JvmField var policy: Any? = null }
    fun rememberedValue(): Any? { if (cur == slots.size) slots.add(ComposerCompanion.Empty); last = cur++; return slots[last] }
    fun updateRememberedValue(v: Any?) { slots[last] = v }
    fun changed(v: Any?): Boolean { if (rememberedValue() == v) return false; updateRememberedValue(v); return true }
    fun changedFloat(v: Float) = changed(v)
    fun changedInt(v: Int) = changed(v)
    fun changedBoolean(v: Boolean) = changed(v)
    fun shouldExecute(force: Int, changed: Boolean) = changed || inserting
    /**
     * Unlike Compose, this only sets a flag; no slots are skipped, and the remember cursor does
     * not move past the group.
     */
    fun skipToGroupEnd() { skipped = true }
    /**
     * This always gives the local's default value; a provided value, which Compose would return,
     * is never looked up.
     */
    fun consume(l: CompositionLocal) = l.defaultValue
    fun currentCompositionLocalMap() = CompositionLocalMap
    fun startReusableNode() {}
    fun createNode() { open.add(leaf(null, null, null, null)) }
    fun useNode() = createNode()
    fun startReplaceGroup(key: Int) { groups.add(key); open.add(key) }
    fun end(node: Boolean) { open.removeAt(open.size - 1) }
    fun leaf(m: Modifier?, t: String?, a: TextAlign?, k: Func0?): Node { if (t != null) texts.add(t); return Node(m, t, a, k).also { nodes.add(it) } }
    fun button(label: String, onClick: Func0) { leaf(null, label, null, onClick) }
    fun tap(label: String): Boolean { val n = nodes.lastOrNull { it.click != null && it.text == label } ?: return false; n.click!!.invoke(); return true }
}
object ComposerCompanion { @JvmField val Empty = Any() }
class CompositionLocal(@JvmField val defaultValue: Any?)
object CompositionLocalsKt { @JvmField val LocalFontFamilyResolver = CompositionLocal(FontFamilyResolver()); @JvmField val LocalDensity = CompositionLocal(Density(1f, 1f)); @JvmField val LocalLayoutDirection = CompositionLocal(LayoutDirection.Ltr) }
class FontFamilyResolver
class Density(@JvmField val density: Float, @JvmField val fontScale: Float) { fun toDp(px: Int) = px / density }
enum class LayoutDirection { Ltr }
object CompositionLocalMap
object UnitHolder { @JvmField val UNIT: Any = kotlin.Unit }
fun interface ReadOnlyState { fun getValue(): Any? }
fun interface Func0 { fun invoke(): Any? }
fun interface Func1 { fun invoke(x: Any?): Any? }
class BoxWithConstraintsScope(@JvmField val density: Density, @JvmField val constraints: Long)
object StringResourcesKt { @JvmStatic fun stringResource(id: Int, z: Composer): String = z.ctx.getString(id) }
object SnapshotStateKt { @JvmStatic fun mutableStateOf(x: Any?) = SnapshotMutableState(x) }
class SnapshotMutableState(@JvmField var value: Any?) : ReadOnlyState { override fun getValue() = value }
class MutableFloatState(@JvmField val floatValue: Float)
class MutableLongState(@JvmField val longValue: Long)
class ElementKey(@JvmField val label: String)
