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
    suspend fun updateData(transform: Lambda2): Any?
    fun dataFlow(): DataFlow
    override fun collect(c: Collector, k: ContinuationImpl): Any? = (suspend { updateData(c as Lambda2) }).startCoroutineUninterceptedOrReturn(k)
    override fun getContext(): CoroutineContext = dataFlow()
}
interface FlowCollector { fun emit(e: EmitValue, c: kotlin.coroutines.Continuation<Any?>): Any? }
interface EmitValue : kotlinx.coroutines.flow.FlowCollector<Any?>
class EmitValueWrapper(val collector: EmitValue, k: Byte) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)
}
interface VerticalArrangement { companion object { @JvmField val UPDATING_KEY = object : kotlin.coroutines.CoroutineContext.Key<UpdatingDataContextElement> {} } }
class UpdatingDataContextElement(val parent: UpdatingDataContextElement?, val instance: Any) : AbstractCoroutineContextElement(VerticalArrangement.UPDATING_KEY) {
    fun checkNotUpdating(x: Any) {
        check(instance !== x) { "Calling updateData inside updateData on the same DataStore instance is not supported since updates made in the parent updateData call will not be visible to the nested updateData call. See https://issuetracker.google.com/issues/241760537 for details." }
        parent?.checkNotUpdating(x)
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
data class MutablePreferences(@JvmField val map: MutableMap<PreferenceKey, Any?> = LinkedHashMap()) {
    private var frozen = false
    fun freeze() { frozen = true }
    fun set(k: PreferenceKey, v: Any?) { check(!frozen) { "frozen" }; map[k] = v }
    fun get(k: PreferenceKey) = map[k]
}

class ProtoWriter(val output: OutputStream) {
    @JvmField var manager: Any? = null
    /**
     * Writes the 32-bit value in 7-bit groups, so a negative Int takes five bytes, whereas
     * protobuf's int32 encoding sign-extends negatives to ten bytes; the reader in read() expects
     * this shorter form.
     */
    fun writeVarint(x: Int) { var v = x; while (v and -128 != 0) { output.write(v and 127 or 128); v = v ushr 7 }; output.write(v) }
    fun writeTag(f: Int, w: Int) = writeVarint(f shl 3 or w)
    fun writeString(f: Int, s: String) { val b = s.toByteArray(); writeTag(f, 2); writeVarint(b.size); output.write(b) }
}
fun interface MessageWriter { fun writeTo(m: Message, w: Any?) }
class FactoryList { @JvmField var factories: Array<Registry>? = null }
class Factories(k: Byte) : Registry { companion object { @JvmField val GENERATED_FACTORY = Factories(0) } }
class CodecFactory(k: Byte)
class MessageCodec(f: CodecFactory)
class CodecRegistry
object CollectionUtils {
    @JvmStatic fun toList(i: Iterable<*>) = i.toList()
    @JvmStatic fun plus(a: ArrayList<*>, b: ArrayList<*>) = ArrayList(a + b)
}

class FileStorage(val file: File)
class NoOpCorruptionHandler
class IntRef { var element = 0 }
class ValuePair(val first: Any?, val second: Any?)
class ResultFailure(val exception: Throwable)
object Results { fun exceptionOrNull(x: Any?) = (x as? ResultFailure)?.exception }
class CompletionFailure(@JvmField val cause: Throwable, b: Boolean)
class UpdateMessage(val transform: Lambda2, val ack: SettableDeferred, val lastState: State, val callerContext: kotlin.coroutines.CoroutineContext)
class LazyValue(f: () -> Any?) : Lazy<Any?> by lazy(f)
class StoreLazyInit(val store: DataStoreImpl, val k: Int) : () -> Any? {
    override fun invoke() = if (k == 0) FileStorageConnection(store.storage.file) else (store.lazyConnection.value as FileStorageConnection).coordinator
}
class SuspendMutex {
    val mutex = Mutex()
    suspend fun lock() = mutex.lock()
    fun unlock(o: Any?) = mutex.unlock(o)
}
class SingleProcessCoordinator {
    val mutex = Mutex()
    val versionCounter = AtomicInteger()
    fun getVersion() = versionCounter.get()
    suspend fun lock(k: suspend () -> Any?) = mutex.withLock { k() }
    suspend fun tryLock(k: suspend (Boolean) -> Any?): Any? {
        val z = mutex.tryLock()
        try { return k(z) } finally { if (z) mutex.unlock() }
    }
}

class FileStorageConnection(val file: File) {
    val coordinator = SingleProcessCoordinator()
    var closed = false
    suspend fun readScope(k: suspend (FileStorageConnection) -> Any?): Any? { check(!closed) { "closed" }; return k(this) }
    suspend fun writeScope(k: suspend (FileStorageConnection) -> Any?) = readScope(k)
    fun close() { closed = true }
    fun read(): MutablePreferences {
        val p = MutablePreferences()
        // Expects each entry as a start-group tag for field 1, then the key in field 1, an integer
        // in field 2 or a string in field 3, then an end-group tag. DataStore's preferences file
        // holds a length-delimited map of Value messages instead, and a malformed one raises
        // CorruptionException rather than this IOException.
        if (file.exists()) try {
            val b = file.readBytes()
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
        } catch (e: RuntimeException) { throw IOException("corrupt " + file, e) }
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
            // Only Int and String values are written, and any other type fails the String cast
            // with ClassCastException, while DataStore preferences also store booleans, floats,
            // longs, doubles, string sets and byte arrays.
            if (v is Int) { q.writeTag(2, 0); q.writeVarint(v) } else q.writeString(3, v as String)
        }
        for (k in p.map.keys) h.writeMessage(1, k, w)
        file.absoluteFile.parentFile.mkdirs()
        val t = File(file.path + ".tmp")
        FileOutputStream(t).use { it.write(o.toByteArray()); it.fd.sync() }
        if (!t.renameTo(file)) throw IOException("rename failed: " + t)
    }
}
class ReadDataBlock(k: Int, c: Any?) : suspend (FileStorageConnection) -> Any? { override suspend fun invoke(r: FileStorageConnection) = r.read() }
class WriteDataBlock(val newVersion: IntRef, val store: DataStoreImpl, val newData: Any?, val updateCache: Boolean, c: Any?) : suspend (FileStorageConnection) -> kotlin.Unit {
    override suspend fun invoke(w: FileStorageConnection) {
        newVersion.element = store.coordinator().versionCounter.incrementAndGet()
        w.write(newData as MutablePreferences)
        if (updateCache) store.cache.updateState(Ordered(newData.hashCode(), newVersion.element, newData))
    }
}
class TryLockReadBlock(val store: DataStoreImpl, val preLockVersion: Int, c: Any?, val k: Int) : suspend (Boolean) -> Any? {
    override suspend fun invoke(z: Boolean): Any? {
        val w = if (z) store.coordinator().getVersion() else preLockVersion
        if (k == 1) return (store.lazyConnection.value as FileStorageConnection).readScope(ReadDataBlock(3, null)).let { Ordered(it.hashCode(), w, it) }
        return ValuePair(try { store.readData(z) } catch (e: Throwable) { ZeroValue(e, w) }, z)
    }
}
class LockedReadBlock(val store: DataStoreImpl, c: Any?, k: Int) : suspend () -> Any? {
    override suspend fun invoke() = ValuePair(try { store.readData(true) } catch (e: Throwable) { ZeroValue(e, store.coordinator().getVersion()) }, true)
}

class SerialWorker(k: Int) {
    var e: Any? = null
    var f: Any? = null
    var g: Any? = null
    var h: Any? = null
    suspend fun runIfNeeded() {
        val d = f as SettableDeferred
        if (d.isCompleted) return
        val m = e as SuspendMutex
        m.lock()
        try {
            if (!d.isCompleted) {
                val s = h as DataStoreImpl
                s.cache.updateState(s.readData(false))
                d.complete(kotlin.Unit)
            }
        } finally { m.unlock(null) }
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
class CloseOnComplete(val store: DataStoreImpl, k: Int) : (Throwable?) -> kotlin.Unit {
    override fun invoke(x: Throwable?) {
        if (x != null) store.cache.updateState(Tombstone(x))
        if (store.lazyConnection.isInitialized()) (store.lazyConnection.value as FileStorageConnection).close()
    }
}
class BiAction(@JvmField val k: Int) : (Any?, Any?) -> kotlin.Unit {
    override fun invoke(m: Any?, x: Any?) {
        (m as UpdateMessage).ack.completeExceptionally(x as Throwable? ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
    }
}
class ActorCompletionHandler(val onComplete: CloseOnComplete, val actor: SerialWorker, val onUndelivered: BiAction, k: Int) : (Throwable?) -> kotlin.Unit {
    override fun invoke(x: Throwable?) {
        onComplete(x)
        val ch = actor.g as Channel<Any?>
        ch.close(x)
        while (true) onUndelivered(ch.tryReceive().getOrNull() ?: break, x)
    }
}
class MessageConsumer(val store: DataStoreImpl, c: Any?, k: Int) : suspend (Any?) -> kotlin.Unit {
    override suspend fun invoke(m: Any?) = store.handleUpdate(m as UpdateMessage)
}
class UpdateDataBlock(val store: DataStoreImpl, val transform: Lambda2, c: Any?, k: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(x: CoroutineScope): Any? {
        val d = SettableDeferred(true)
        store.writeActor.offer(UpdateMessage(transform, d, store.cache.getState(), x.coroutineContext))
        return d.await()
    }
}
class TransformAndWriteBlock(val store: DataStoreImpl, val update: UpdateMessage, c: Any?, k: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(x: CoroutineScope): Any? {
        val cur = store.cache.getState()
        if (cur is Tombstone) throw cur.cause
        if (cur !is Ordered && cur === update.lastState) store.readAndInitOrPropagateAndThrowFailure()
        return store.coordinator().lock {
            val d = store.readData(true)
            // The transform runs directly on the actor's coroutine, and callerContext from the
            // UpdateMessage is never used, whereas DataStore runs the transform inside
            // withContext(callerContext).
            val r = suspendCoroutineUninterceptedOrReturn<Any?> { update.transform.doInvoke(d.value, it) }
            check(d.value.hashCode() == d.hash) { "Data in DataStore was mutated but DataStore is only compatible with Immutable types." }
            if (d.value != r) store.writeData(r, true)
            r
        }
    }
}
class AwaitInitBlock(val store: DataStoreImpl, c: Any?, k: Int) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(x: CoroutineScope) { (store.readAndInit.f as SettableDeferred).await() }
}
class DataFlowBlock(val store: DataStoreImpl, c: Any?) : suspend (kotlinx.coroutines.flow.FlowCollector<Any?>) -> kotlin.Unit {
    override suspend fun invoke(c: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        val st = withContext(store.scope.coroutineContext) {
            val cur = store.cache.getState()
            if (cur is Tombstone) cur else {
                try { store.readAndInitOrPropagateAndThrowFailure() } catch (e: Throwable) { return@withContext ZeroValue(e, -1) }
                store.readDataAndUpdateCache(false)
            }
        }
        when (st) { is Ordered -> c.emit(st.value); is ZeroValue -> throw st.exception; is Tombstone -> return; else -> error(BUG) }
        c.emitAll((store.cache.state as MutableState).flow.onStart { store.incrementCollector() }.takeWhile { it !is Tombstone }
            .dropWhile(TaskContinuation(st, null, 1) as suspend (Any?) -> Boolean)
            .map { if (it is ZeroValue) throw it.exception; if (it is Ordered) it.value else error(BUG) }
            .onCompletion { store.decrementCollector() })
    }
}
