// Stand-in for androidx DataStore (preferences store on a file, its states, actor and locks) and the protobuf writer.
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
package unnamed

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

private const val BUG = "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"

interface CoroutineContext
interface Flow
interface Message
interface Registry
interface DataFlow : CoroutineContext
interface DataStore {
    fun collect(c: Collector, k: ContinuationImpl): Any?
    fun getContext(): CoroutineContext
}
interface UpdatableDataStore : DataStore {
    suspend fun a(transform: Lambda2): Any?
    fun c(): DataFlow
    override fun collect(c: Collector, k: ContinuationImpl): Any? = (suspend { a(c as Lambda2) }).startCoroutineUninterceptedOrReturn(k)
    override fun getContext(): CoroutineContext = c()
}
interface FlowCollector { fun emit(e: EmitValue, c: kotlin.coroutines.Continuation<Any?>): Any? }
interface EmitValue : kotlinx.coroutines.flow.FlowCollector<Any?>
class EmitValueWrapper(val d: EmitValue, k: Byte) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = d.emit(value)
}
interface VerticalArrangement { companion object { @JvmField val h = object : kotlin.coroutines.CoroutineContext.Key<UpdatingDataContextElement> {} } }
class UpdatingDataContextElement(val p: UpdatingDataContextElement?, val s: Any) : AbstractCoroutineContextElement(VerticalArrangement.h) {
    fun c(x: Any) {
        check(s !== x) { "Calling updateData inside updateData on the same DataStore instance is not supported since updates made in the parent updateData call will not be visible to the nested updateData call. See https://issuetracker.google.com/issues/241760537 for details." }
        p?.c(x)
    }
}

abstract class State(@JvmField val version: Int)
class Ordered(@JvmField val hash: Int, v: Int, @JvmField val value: Any?) : State(v)
class ZeroValue(@JvmField val exception: Throwable, v: Int) : State(v)
class Tombstone(@JvmField val cause: Throwable) : State(Int.MAX_VALUE)
class Invalid(v: Int) : State(v)
object Defaults { @JvmField val INITIAL: State = Invalid(-1) }
class MutableState(v: Any?) {
    @JvmField val flow = MutableStateFlow(v)
    fun getValue() = flow.value
    fun compareAndSet(a: Any?, b: Any?) = flow.compareAndSet(a, b)
}
object Logger {
    @JvmStatic fun fail(s: String): Nothing = error(s)
    @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

data class PreferenceKey(val name: String) : Message
data class MutablePreferences(@JvmField val m: MutableMap<PreferenceKey, Any?> = LinkedHashMap()) {
    private var z = false
    fun freeze() { z = true }
    fun set(k: PreferenceKey, v: Any?) { check(!z) { "frozen" }; m[k] = v }
    fun get(k: PreferenceKey) = m[k]
}

class ProtoWriter(val o: OutputStream) {
    @JvmField var manager: Any? = null
    fun writeVarint(x: Int) { var v = x; while (v and -128 != 0) { o.write(v and 127 or 128); v = v ushr 7 }; o.write(v) }
    fun writeTag(f: Int, w: Int) = writeVarint(f shl 3 or w)
    fun writeString(f: Int, s: String) { val b = s.toByteArray(); writeTag(f, 2); writeVarint(b.size); o.write(b) }
}
fun interface MessageWriter { fun writeTo(m: Message, w: Any?) }
class FactoryList { @JvmField var factories: Array<Registry>? = null }
class Factories(k: Byte) : Registry { companion object { @JvmField val GENERATED_FACTORY = Factories(0) } }
object SchemaRegistry
object CharsetHolder { @JvmField val ISO_8859_1 = Charsets.ISO_8859_1 }
class CodecFactory(k: Byte)
class MessageCodec(f: CodecFactory)
class CodecRegistry
object CollectionUtils {
    @JvmStatic fun B0(i: Iterable<*>) = i.toList()
    @JvmStatic fun y0(a: ArrayList<*>, b: ArrayList<*>) = ArrayList(a + b)
}

class FileStorage(val f: File)
class NoOpCorruptionHandler
class IntRef { var e = 0 }
class ValuePair(val e: Any?, val f: Any?)
class ResultFailure(val e: Throwable)
object Results { fun a(x: Any?) = (x as? ResultFailure)?.e }
class CompletionFailure(@JvmField val cause: Throwable, b: Boolean)
class UpdateMessage(val a: Lambda2, val b: SettableDeferred, val c: State, val d: kotlin.coroutines.CoroutineContext)
class LazyValue(f: () -> Any?) : Lazy<Any?> by lazy(f)
class StoreLazyInit(val s: DataStoreImpl, val k: Int) : () -> Any? {
    override fun invoke() = if (k == 0) FileStorageConnection(s.e.f) else (s.m.value as FileStorageConnection).c
}
class SuspendMutex {
    val m = Mutex()
    suspend fun d() = m.lock()
    fun f(o: Any?) = m.unlock(o)
}
class SingleProcessCoordinator {
    val m = Mutex()
    val v = AtomicInteger()
    fun a() = v.get()
    suspend fun b(k: suspend () -> Any?) = m.withLock { k() }
    suspend fun c(k: suspend (Boolean) -> Any?): Any? {
        val z = m.tryLock()
        try { return k(z) } finally { if (z) m.unlock() }
    }
}

class FileStorageConnection(val f: File) {
    val c = SingleProcessCoordinator()
    var z = false
    suspend fun a(k: suspend (FileStorageConnection) -> Any?): Any? { check(!z) { "closed" }; return k(this) }
    suspend fun b(k: suspend (FileStorageConnection) -> Any?) = a(k)
    fun close() { z = true }
    fun read(): MutablePreferences {
        val p = MutablePreferences()
        if (f.exists()) try {
            val b = f.readBytes()
            var i = 0
            fun v(): Int { var r = 0; var s = 0; while (true) { val x = b[i++].toInt(); r = r or (x and 127 shl s); if (x and 128 == 0) return r; s += 7 } }
            fun s() = v().let { String(b, i, it).also { _ -> i += it } }
            while (i < b.size) {
                require(v() == 11)
                var k = ""
                var x: Any? = null
                while (true) when (v()) { 10 -> k = s(); 16 -> x = v(); 26 -> x = s(); 12 -> break; else -> error("tag") }
                p.set(PreferenceKey(k), x)
            }
        } catch (e: RuntimeException) { throw IOException("corrupt " + f, e) }
        p.freeze()
        return p
    }
    fun write(p: MutablePreferences) {
        val o = ByteArrayOutputStream()
        val h = ObjectHolder(ProtoWriter(o))
        val w = MessageWriter { m, x ->
            val q = (x as ObjectHolder).state as ProtoWriter
            val v = p.get(m as PreferenceKey)
            q.writeString(1, m.name)
            if (v is Int) { q.writeTag(2, 0); q.writeVarint(v) } else q.writeString(3, v as String)
        }
        for (k in p.m.keys) h.writeMessage(1, k, w)
        f.absoluteFile.parentFile.mkdirs()
        val t = File(f.path + ".tmp")
        FileOutputStream(t).use { it.write(o.toByteArray()); it.fd.sync() }
        if (!t.renameTo(f)) throw IOException("rename failed: " + t)
    }
}
class ReadDataBlock(k: Int, c: Any?) : suspend (FileStorageConnection) -> Any? { override suspend fun invoke(r: FileStorageConnection) = r.read() }
class WriteDataBlock(val v: IntRef, val s: DataStoreImpl, val d: Any?, val u: Boolean, c: Any?) : suspend (FileStorageConnection) -> kotlin.Unit {
    override suspend fun invoke(w: FileStorageConnection) {
        v.e = s.d().v.incrementAndGet()
        w.write(d as MutablePreferences)
        if (u) s.k.updateState(Ordered(d.hashCode(), v.e, d))
    }
}
class TryLockReadBlock(val s: DataStoreImpl, val v: Int, c: Any?, val k: Int) : suspend (Boolean) -> Any? {
    override suspend fun invoke(z: Boolean): Any? {
        val w = if (z) s.d().a() else v
        if (k == 1) return (s.m.value as FileStorageConnection).a(ReadDataBlock(3, null)).let { Ordered(it.hashCode(), w, it) }
        return ValuePair(try { s.i(z) } catch (e: Throwable) { ZeroValue(e, w) }, z)
    }
}
class LockedReadBlock(val s: DataStoreImpl, c: Any?, k: Int) : suspend () -> Any? {
    override suspend fun invoke() = ValuePair(try { s.i(true) } catch (e: Throwable) { ZeroValue(e, s.d().a()) }, true)
}

class SerialWorker(k: Int) {
    var e: Any? = null
    var f: Any? = null
    var g: Any? = null
    var h: Any? = null
    suspend fun q() {
        val d = f as SettableDeferred
        if (d.isCompleted) return
        val m = e as SuspendMutex
        m.d()
        try {
            if (!d.isCompleted) {
                val s = h as DataStoreImpl
                s.k.updateState(s.i(false))
                d.complete(kotlin.Unit)
            }
        } finally { m.f(null) }
    }
    fun offer(x: Any?) {
        val ch = g as Channel<Any?>
        ch.trySend(x).onClosed { throw it ?: ClosedSendChannelException("Channel was closed normally") }
        val n = (h as ObjectHolder).state as AtomicInteger
        if (n.getAndIncrement() == 0) (e as CoroutineScope).launch {
            do { ensureActive(); (f as suspend (Any?) -> kotlin.Unit)(ch.receive()) } while (n.decrementAndGet() != 0)
        }
    }
}
class CloseOnComplete(val s: DataStoreImpl, k: Int) : (Throwable?) -> kotlin.Unit {
    override fun invoke(x: Throwable?) {
        if (x != null) s.k.updateState(Tombstone(x))
        if (s.m.isInitialized()) (s.m.value as FileStorageConnection).close()
    }
}
class BiAction(@JvmField val k: Int) : (Any?, Any?) -> kotlin.Unit {
    override fun invoke(m: Any?, x: Any?) {
        (m as UpdateMessage).b.completeExceptionally(x as Throwable? ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
    }
}
class ActorCompletionHandler(val a: CloseOnComplete, val b: SerialWorker, val c: BiAction, k: Int) : (Throwable?) -> kotlin.Unit {
    override fun invoke(x: Throwable?) {
        a(x)
        val ch = b.g as Channel<Any?>
        ch.close(x)
        while (true) c(ch.tryReceive().getOrNull() ?: break, x)
    }
}
class MessageConsumer(val s: DataStoreImpl, c: Any?, k: Int) : suspend (Any?) -> kotlin.Unit {
    override suspend fun invoke(m: Any?) = s.e(m as UpdateMessage)
}
class UpdateDataBlock(val s: DataStoreImpl, val u: Lambda2, c: Any?, k: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(x: CoroutineScope): Any? {
        val d = SettableDeferred(true)
        s.o.offer(UpdateMessage(u, d, s.k.getState(), x.coroutineContext))
        return d.await()
    }
}
class TransformAndWriteBlock(val s: DataStoreImpl, val p: UpdateMessage, c: Any?, k: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(x: CoroutineScope): Any? {
        val cur = s.k.getState()
        if (cur is Tombstone) throw cur.cause
        if (cur !is Ordered && cur === p.c) s.g()
        return s.d().b {
            val d = s.i(true)
            val r = suspendCoroutineUninterceptedOrReturn<Any?> { p.a.doInvoke(d.value, it) }
            check(d.value.hashCode() == d.hash) { "Data in DataStore was mutated but DataStore is only compatible with Immutable types." }
            if (d.value != r) s.j(r, true)
            r
        }
    }
}
class AwaitInitBlock(val s: DataStoreImpl, c: Any?, k: Int) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(x: CoroutineScope) { (s.l.f as SettableDeferred).await() }
}
class DataFlowBlock(val s: DataStoreImpl, c: Any?) : suspend (kotlinx.coroutines.flow.FlowCollector<Any?>) -> kotlin.Unit {
    override suspend fun invoke(c: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        val st = withContext(s.f.coroutineContext) {
            val cur = s.k.getState()
            if (cur is Tombstone) cur else {
                try { s.g() } catch (e: Throwable) { return@withContext ZeroValue(e, -1) }
                s.h(false)
            }
        }
        when (st) { is Ordered -> c.emit(st.value); is ZeroValue -> throw st.exception; is Tombstone -> return; else -> error(BUG) }
        c.emitAll((s.k.state as MutableState).flow.onStart { s.f() }.takeWhile { it !is Tombstone }
            .dropWhile(TaskContinuation(st, null, 1) as suspend (Any?) -> Boolean)
            .map { if (it is ZeroValue) throw it.exception; if (it is Ordered) it.value else error(BUG) }
            .onCompletion { s.b() })
    }
}
