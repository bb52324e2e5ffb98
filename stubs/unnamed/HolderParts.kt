// Stand-ins for the Compose, emoji2 and collection parts behind ObjectHolder's kinds: node set, request queue, paths, sizes, pointers, emoji load.
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import java.util.TreeSet
import java.util.concurrent.CancellationException
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope

interface CoroutineElement { fun initialize(i: Initializer) }
interface InputScope
fun interface Block { suspend fun invoke(s: InputScope): Any? }
class ScopedBlock(@JvmField val block: Block, c: Any?)
interface Releasable
interface ValueSource { fun getValue(): Any? }
fun interface Selector { fun convert(p: Long): Long }
class IntRange(@JvmField val first: Int, @JvmField val last: Int)

object Helpers {
    @JvmStatic fun listOf(o: Any?): List<Any?> = java.util.Collections.singletonList(o)
    @JvmStatic fun stateOf(v: Any?) = MutableState(v)
    @JvmStatic suspend fun withContext(s: InputScope, b: ScopedBlock): Any? = coroutineScope { b.block.invoke(s) }
    @JvmStatic fun binarySearch(a: LongArray, n: Int, k: Long) = java.util.Arrays.binarySearch(a, 0, n, k)
}
open class Checks { companion object { @JvmStatic fun fail(m: String): Nothing = error(m) } }
class Warnings : Checks()
class Diagnostics : Checks()
object Preconditions { @JvmStatic fun fail(m: String): Nothing = throw IllegalArgumentException(m) }
object Handlers { @JvmStatic fun post(r: Runnable) = Handler(Looper.getMainLooper()).post(r) }
class Runner(private val holder: ObjectHolder, kind: Byte) : Runnable { override fun run() = (holder.state as View).requestLayout() }

class LayoutNode(@JvmField val depth: Int, val isAttached: Boolean)
class DepthSortedSet(c: Comparator<LayoutNode>) : TreeSet<LayoutNode>(c)
class Request(@JvmField val continuation: Cancellable)
class Cancellable(private val c: CancellableContinuation<Any?>) {
    fun cancel(e: CancellationException) { c.cancel(e) }
    fun resumeWith(v: Any?) = c.resumeWith(Result.success(v))
}
class RequestList(@JvmField var content: Array<Request?>) {
    @JvmField var size = 0
    fun add(r: Request) { if (size == content.size) content = content.copyOf(size * 2); content[size++] = r }
    fun remove(r: Request) { val i = content.indexOf(r); if (i >= 0) { System.arraycopy(content, i + 1, content, i, size - i - 1); content[--size] = null } }
    fun clear() { content.fill(null); size = 0 }
}

data class MoveSegment(val x: Float, val y: Float)
data class LineSegment(val x: Float, val y: Float)
data class CubicSegment(val x1: Float, val y1: Float, val x2: Float, val y2: Float, val x3: Float, val y3: Float)
class Path(private var packedSize: Long) {
    @JvmField val transform = ObjectHolder(this, 30.toByte())
    private val pathBuilder = PathBuilder()
    fun getSize() = packedSize
    fun setSize(v: Long) { packedSize = v }
    fun builder() = pathBuilder
}
/**
 * Unlike a real canvas, these calls only append text to ops; nothing is clipped, translated,
 * scaled or drawn.
 */
class PathBuilder {
    @JvmField val ops = ArrayList<String>()
    fun log(s: String) { ops.add(s) }
    fun save() = log("save")
    fun restore() = log("restore")
    fun clipRect(l: Float, t: Float, r: Float, b: Float, op: Int) = log("clip $l,$t,$r,$b $op")
    fun translate(x: Float, y: Float) = log("translate $x,$y")
    fun scale(x: Float, y: Float) = log("scale $x,$y")
}

class Size(@JvmField val packedValue: Long)
class LocalSize(@JvmField val value: Long)
class Dimension(@JvmField val value: Long)
class Lookups(val defaultValue: Any?) { companion object { @JvmField val SIZE = Lookups(null) } }
object Keys { @JvmField val DEFAULT_DIMENSION = Lookups(Dimension(255L shl 56)) }
class SizeNode(@JvmField val sizeState: MutableSource, @JvmField val locals: Map<Lookups, Any?>)
object Nodes {
    @JvmStatic fun findLocal(n: SizeNode, k: Lookups) = if (k in n.locals) n.locals[k] else k.defaultValue
    @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b
}

class ArrayMapHolder(n: Int = 10) {
    @JvmField var keys = LongArray(n)
    @JvmField var values = arrayOfNulls<Any>(n)
    @JvmField var size = 0
    fun put(k: Long, v: Any?) {
        var i = Helpers.binarySearch(keys, size, k)
        if (i >= 0) { values[i] = v; return }
        i = i.inv()
        if (size == keys.size) { keys = keys.copyOf(size * 2 + 1); values = values.copyOf(size * 2 + 1) }
        System.arraycopy(keys, i, keys, i + 1, size - i); System.arraycopy(values, i, values, i + 1, size - i)
        keys[i] = k; values[i] = v; size++
    }
    /**
     * Unlike androidx LongSparseArray, there is no garbage flag and no later compaction: a removed
     * key keeps its slot, still counts in size, and its value reads as Initializer.REMOVED.
     */
    fun remove(k: Long) { val i = Helpers.binarySearch(keys, size, k); if (i >= 0) values[i] = Initializer.REMOVED }
}
class PointerEventData(@JvmField val id: Long, @JvmField val uptime: Long, @JvmField val position: Long, @JvmField val positionOnScreen: Long, @JvmField val down: Boolean, @JvmField val pressure: Float,
    @JvmField val type: Int, @JvmField val historical: List<Any?>, @JvmField val scrollDelta: Long, @JvmField val originalEventPosition: Long, @JvmField val buttonState: Int, @JvmField val metaState: Int)
class ZeroState(@JvmField val uptime: Long, @JvmField val position: Long, @JvmField val down: Boolean)
class ResultState(val id: Long, val uptime: Long, val position: Long, val down: Boolean, val pressure: Float, val previousUptime: Long, val previousPosition: Long,
    val previousDown: Boolean, val type: Int, val historical: List<Any?>, val scrollDelta: Long, val originalEventPosition: Long, val buttonState: Int, val metaState: Int)

abstract class Initializer {
    abstract fun onLoaded(repo: Any?)
    abstract fun onFailed(t: Throwable?)
    companion object {
        @JvmField val NODE_COMPARATOR = compareBy<LayoutNode>({ it.depth }, { System.identityHashCode(it) })
        @JvmField val REMOVED = Any()
    }
}
class NamedThreadFactory(private val name: String) : ThreadFactory { override fun newThread(r: Runnable) = Thread(r, name) }
class InitializeRunnable(private val holder: ObjectHolder, private val callback: Initializer, private val executor: ThreadPoolExecutor) : Runnable {
    override fun run() {
        try {
            // Unlike emoji2, providers are not filtered to system apps and no font is fetched; the
            // first match is reported as loaded at once.
            val providers = (holder.state as Context).packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
            if (providers.isEmpty()) throw RuntimeException("EmojiCompat font provider not available on this device.")
            callback.onLoaded(providers[0])
        } catch (t: Throwable) { callback.onFailed(t) } finally { executor.shutdown() }
    }
}
class PendingRequests : Initializer() {
    @JvmField @Volatile var loadState: Byte = 0
    @JvmField val lock = ReentrantReadWriteLock()
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val callbacks = ArrayList<Waiter>()
    fun getLoadState(): Int = lock.read { loadState.toInt() }
    private fun end(s: Byte, t: Throwable?) = lock.write { loadState = s; handler.post(Dispatch(ArrayList(callbacks), s, t)); callbacks.clear() }
    override fun onLoaded(repo: Any?) = end(1, null)
    override fun onFailed(t: Throwable?) = end(2, t)
    companion object { @JvmStatic val instance by lazy { PendingRequests() } }
}
class Waiter(private val source: MutableSource, private val holder: ObjectHolder) {
    fun onInitialized() { source.value = true; holder.state = ImmediateSource(true) }
    fun onFailed(t: Throwable?) { holder.state = ImmediateSource(false) }
}
class Dispatch(private val waiters: List<Waiter>, private val loadState: Byte, private val t: Throwable?) : Runnable {
    override fun run() { for (w in waiters) if (loadState.toInt() == 1) w.onInitialized() else w.onFailed(t) }
}
class ImmediateSource(private val value: Boolean) : ValueSource { override fun getValue() = value }
class MutableSource(@Volatile @JvmField var value: Any?) : ValueSource { override fun getValue() = value }
object StateFactory { @JvmStatic fun mutableSourceOf(v: Any?) = MutableSource(v) }
class ManagedValues {
    @JvmField var released = false
    @JvmField var entered = false
    fun install() { current = this }
    companion object { @JvmField var current: ManagedValues? = null }
}
class Encoder(@JvmField val kind: Byte)
