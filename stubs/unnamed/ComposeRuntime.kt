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
    @JvmField var S = prev == null
    @JvmField var T = 0L
    private var cur = 0
    private var last = 0
    class Node(@JvmField var m: Modifier?, @JvmField val text: String?, @JvmField val align: TextAlign?, @JvmField val click: Func0?) { @JvmField var policy: Any? = null }
    fun L(): Any? { if (cur == slots.size) slots.add(ComposerCompanion.a); last = cur++; return slots[last] }
    fun f0(v: Any?) { slots[last] = v }
    fun f(v: Any?): Boolean { if (L() == v) return false; f0(v); return true }
    fun c(v: Float) = f(v)
    fun d(v: Int) = f(v)
    fun g(v: Boolean) = f(v)
    fun O(force: Int, changed: Boolean) = changed || S
    fun R() { skipped = true }
    fun j(l: CompositionLocal) = l.a
    fun l() = CompositionLocalMap
    fun Y() {}
    fun k() { open.add(leaf(null, null, null, null)) }
    fun i0() = k()
    fun W(key: Int) { groups.add(key); open.add(key) }
    fun p(node: Boolean) { open.removeAt(open.size - 1) }
    fun leaf(m: Modifier?, t: String?, a: TextAlign?, k: Func0?): Node { if (t != null) texts.add(t); return Node(m, t, a, k).also { nodes.add(it) } }
    fun button(label: String, onClick: Func0) { leaf(null, label, null, onClick) }
    fun tap(label: String): Boolean { val n = nodes.lastOrNull { it.click != null && it.text == label } ?: return false; n.click!!.a(); return true }
}
object ComposerCompanion { @JvmField val a = Any() }
class CompositionLocal(@JvmField val a: Any?)
object CompositionLocalsKt { @JvmField val k = CompositionLocal(FontFamilyResolver()); @JvmField val h = CompositionLocal(Density(1f, 1f)); @JvmField val n = CompositionLocal(LayoutDirection.Ltr) }
class FontFamilyResolver
class Density(@JvmField val a: Float, @JvmField val b: Float) { fun k0(px: Int) = px / a }
enum class LayoutDirection { Ltr }
object CompositionLocalMap
object UnitHolder { @JvmField val a: Any = kotlin.Unit }
fun interface ReadOnlyState { fun getValue(): Any? }
fun interface Func0 { fun a(): Any? }
fun interface Func1 { fun i(x: Any?): Any? }
class BoxWithConstraintsScope(@JvmField val a: Density, @JvmField val b: Long)
object StringResourcesKt { @JvmStatic fun x(id: Int, z: Composer): String = z.ctx.getString(id) }
object SnapshotStateKt { @JvmStatic fun v(x: Any?) = SnapshotMutableState(x) }
class SnapshotMutableState(@JvmField var a: Any?) : ReadOnlyState { override fun getValue() = a }
class MutableFloatState(@JvmField val a: Float)
class MutableLongState(@JvmField val a: Long)
class ElementKey(@JvmField val label: String)
