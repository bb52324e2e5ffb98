// Stand-in for the Compose runtime: a composer that records what was composed and keeps remember slots, plus locals and state holders.
package unnamed

import android.content.Context

class zu(@JvmField val ctx: Context, prev: zu?) {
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
    class Node(@JvmField var m: f90?, @JvmField val text: String?, @JvmField val align: ky0?, @JvmField val click: tt?) { @JvmField var policy: Any? = null }
    fun L(): Any? { if (cur == slots.size) slots.add(nf.a); last = cur++; return slots[last] }
    fun f0(v: Any?) { slots[last] = v }
    fun f(v: Any?): Boolean { if (L() == v) return false; f0(v); return true }
    fun c(v: Float) = f(v)
    fun d(v: Int) = f(v)
    fun g(v: Boolean) = f(v)
    fun O(force: Int, changed: Boolean) = changed || S
    fun R() { skipped = true }
    fun j(l: ao) = l.a
    fun l() = qh0
    fun Y() {}
    fun k() { open.add(leaf(null, null, null, null)) }
    fun i0() = k()
    fun W(key: Int) { groups.add(key); open.add(key) }
    fun p(node: Boolean) { open.removeAt(open.size - 1) }
    fun leaf(m: f90?, t: String?, a: ky0?, k: tt?): Node { if (t != null) texts.add(t); return Node(m, t, a, k).also { nodes.add(it) } }
    fun button(label: String, onClick: tt) { leaf(null, label, null, onClick) }
    fun tap(label: String): Boolean { val n = nodes.lastOrNull { it.click != null && it.text == label } ?: return false; n.click!!.a(); return true }
}
object nf { @JvmField val a = Any() }
class ao(@JvmField val a: Any?)
object dg { @JvmField val k = ao(ts()); @JvmField val h = ao(yk(1f, 1f)); @JvmField val n = ao(k20.Ltr) }
class ts
class yk(@JvmField val a: Float, @JvmField val b: Float) { fun k0(px: Int) = px / a }
enum class k20 { Ltr }
object qh0
object h21 { @JvmField val a: Any = kotlin.Unit }
fun interface eb0 { fun getValue(): Any? }
fun interface tt { fun a(): Any? }
fun interface eu { fun i(x: Any?): Any? }
class s9(@JvmField val a: yk, @JvmField val b: Long)
object n10 { @JvmStatic fun x(id: Int, z: zu): String = z.ctx.getString(id) }
object f10 { @JvmStatic fun v(x: Any?) = ug0(x) }
class ug0(@JvmField var a: Any?) : eb0 { override fun getValue() = a }
class qg0(@JvmField val a: Float)
class sg0(@JvmField val a: Long)
class cz(@JvmField val label: String)
