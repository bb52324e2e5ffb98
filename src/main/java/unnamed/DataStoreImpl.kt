package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class DataStoreImpl(
    val e: FileStorage,
    list: List<*>,
    handler: NoOpCorruptionHandler,
    val f: CoroutineScope
) : UpdatableDataStore {

    var i: Int = 0
    var j: Job? = null
    val g: BlockFlow
    val h: SuspendMutex
    val k: ObjectHolder
    val l: SerialWorker
    val m: LazyValue
    val n: LazyValue
    val o: SerialWorker

    init {
        g = BlockFlow(DataFlowBlock(this, null), 3)
        h = SuspendMutex()
        k = ObjectHolder(11)
        val readAndInit = SerialWorker(0)
        readAndInit.h = this
        readAndInit.e = SuspendMutex()
        val deferred: JobBase = SettableDeferred(true)
        deferred.attachToParent(null)
        readAndInit.f = deferred
        readAndInit.g = CollectionUtils.B0(list)
        l = readAndInit
        m = LazyValue(StoreLazyInit(this, 0))
        n = LazyValue(StoreLazyInit(this, 1))
        val onComplete = CloseOnComplete(this, 10)
        val onUndelivered = BiAction(14)
        val consume = MessageConsumer(this, null, 6)
        val writeActor = SerialWorker(0)
        writeActor.e = f
        writeActor.f = consume
        writeActor.g = CoroutineBuilders.newChannel(Int.MAX_VALUE, 6, null)
        writeActor.h = ObjectHolder(5)
        // Shut the write actor down together with the scope's job.
        val job = f.scopeContext().getElement(LayoutConstants.JobKey) as Job?
        job?.addCompletionHandler(ActorCompletionHandler(onComplete, writeActor, onUndelivered, 5))
        o = writeActor
    }

    override suspend fun a(transform: Lambda2): Any? {
        val updating = coroutineContext.getElement(VerticalArrangement.h) as UpdatingDataContextElement?
        updating?.c(this)
        return CoroutineBuilders.runWithContext(UpdatingDataContextElement(updating, this), UpdateDataBlock(this, transform, null, 3))
    }

    // Drops a collector; the last one cancels the shared collection job.
    suspend fun b() {
        // f and b both change i and j only while holding h, so concurrent calls cannot start two
        // shared jobs or cancel one that still has collectors.
        val mutex = h
        mutex.d()
        try {
            if (--i == 0) {
                j?.cancelWith(null)
                j = null
            }
        } finally {
            // The lock is released in finally, so a throwing cancel or launch still unlocks h.
            mutex.f(null)
        }
    }

    override fun c(): DataFlow = g

    fun d(): SingleProcessCoordinator = n.value as SingleProcessCoordinator

    suspend fun e(p: UpdateMessage) {
        val ack = p.b
        var result: Any?
        try {
            val context = p.d.plusContext(coroutineContext)
            result = CoroutineBuilders.runWithContext(context, TransformAndWriteBlock(this, p, null, 0))
        } catch (ex: Throwable) {
            result = ResultFailure(ex)
        }
        val error = Results.a(result)
        if (error == null) {
            ack.completeWith(result)
        } else {
            ack.completeWith(CompletionFailure(error, false))
        }
    }

    // Adds a collector; the first one starts the shared collection job.
    suspend fun f() {
        val mutex = h
        mutex.d()
        try {
            if (++i == 1) {
                j = CoroutineBuilders.launch(f, null, AwaitInitBlock(this, null, 0), 3)
            }
        } finally {
            mutex.f(null)
        }
    }

    suspend fun g() {
        // The version is read before the attempt, so a failure is recorded against the state it
        // tried to read.
        val version = d().a()
        try {
            l.q()
        } catch (ex: Throwable) {
            // The failure is cached as ZeroValue with that version before rethrowing, so later reads of
            // k see it.
            k.updateState(ZeroValue(ex, version))
            throw ex
        }
    }

    suspend fun h(useLock: Boolean): Any? {
        val cache = k
        val current = cache.getState()
        if (current is Invalid) {
            // An Invalid entry in the cache is treated as an internal error, and no state is returned.
            error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            return null
        }
        val version = d().a()
        val cached = current is Ordered
        // -1 marks "nothing cached". For example, cached version 4 with current version 4 returns
        // the cache. If the current version is 5, the state is read again.
        val cachedVersion = if (cached) (current as Ordered).version else -1
        if (cached && version == cachedVersion) {
            return current
        }
        // The unlocked path passes cachedVersion along; the locked path goes through b instead of
        // c.
        val pair = if (!useLock) {
            d().c(TryLockReadBlock(this, cachedVersion, null, 0)) as ValuePair
        } else {
            d().b(LockedReadBlock(this, null, 0)) as ValuePair
        }
        val state = pair.e as State
        // The cache is replaced only when the pair's second value is true.
        if (pair.f as Boolean) {
            cache.updateState(state)
        }
        return state
    }

    suspend fun i(readDirectly: Boolean): Ordered {
        if (readDirectly) {
            val data = (m.value as FileStorageConnection).a(ReadDataBlock(3, null))
            // Null data hashes to 0.
            val hash = data?.hashCode() ?: 0
            val version = d().a()
            return Ordered(hash, version, data)
        }
        val version = d().a()
        return d().c(TryLockReadBlock(this, version, null, 1)) as Ordered
    }

    suspend fun j(newData: Any?, updateCache: Boolean): Int {
        val newVersion = IntRef()
        (m.value as FileStorageConnection).b(WriteDataBlock(newVersion, this, newData, updateCache, null))
        // Returns the version that the write assigned.
        return newVersion.e
    }
}
