package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class DataStoreImpl(
    val storage: FileStorage,
    list: List<*>,
    handler: NoOpCorruptionHandler,
    val scope: CoroutineScope
) : UpdatableDataStore {

    var collectorCount: Int = 0
    var collectorJob: Job? = null
    val data: BlockFlow
    val collectorMutex: SuspendMutex
    val cache: ObjectHolder
    val readAndInit: SerialWorker
    val lazyConnection: LazyValue
    val lazyCoordinator: LazyValue
    val writeActor: SerialWorker

    init {
        data = BlockFlow(DataFlowBlock(this, null), 3)
        collectorMutex = SuspendMutex()
        cache = ObjectHolder(11)
        val readAndInit = SerialWorker(0)
        readAndInit.h = this
        readAndInit.e = SuspendMutex()
        val deferred: JobBase = SettableDeferred(true)
        deferred.attachToParent(null)
        readAndInit.f = deferred
        readAndInit.g = CollectionUtils.toList(list)
        this.readAndInit = readAndInit
        lazyConnection = LazyValue(StoreLazyInit(this, 0))
        lazyCoordinator = LazyValue(StoreLazyInit(this, 1))
        val onComplete = CloseOnComplete(this, 10)
        val onUndelivered = BiAction(14)
        val consume = MessageConsumer(this, null, 6)
        val writeActor = SerialWorker(0)
        writeActor.e = scope
        writeActor.f = consume
        writeActor.g = CoroutineBuilders.newChannel(Int.MAX_VALUE, 6, null)
        writeActor.h = ObjectHolder(5)
        // Shut the write actor down together with the scope's job.
        val job = scope.coroutineContext[LayoutConstants.JobKey]
        job?.invokeOnCompletion(ActorCompletionHandler(onComplete, writeActor, onUndelivered, 5))
        this.writeActor = writeActor
    }

    override suspend fun updateData(transform: Lambda2): Any? {
        val updating = coroutineContext[VerticalArrangement.UPDATING_KEY]
        updating?.checkNotUpdating(this)
        return CoroutineBuilders.runWithContext(UpdatingDataContextElement(updating, this), UpdateDataBlock(this, transform, null, 3))
    }

    // Drops a collector; the last one cancels the shared collection job.
    suspend fun decrementCollector() {
        // incrementCollector and decrementCollector both change collectorCount and collectorJob only
        // while holding collectorMutex, so concurrent calls cannot start two shared jobs or cancel one
        // that still has collectors.
        collectorMutex.lock()
        try {
            if (--collectorCount == 0) {
                collectorJob?.cancel(null)
                collectorJob = null
            }
        } finally {
            // The lock is released in finally, so a throwing cancel or launch still unlocks
            // collectorMutex.
            collectorMutex.unlock(null)
        }
    }

    override fun dataFlow(): DataFlow = data

    fun coordinator(): SingleProcessCoordinator = lazyCoordinator.value as SingleProcessCoordinator

    suspend fun handleUpdate(update: UpdateMessage) {
        val ack = update.ack
        var result: Any?
        try {
            val context = update.callerContext + coroutineContext
            result = CoroutineBuilders.runWithContext(context, TransformAndWriteBlock(this, update, null, 0))
        } catch (ex: Throwable) {
            result = ResultFailure(ex)
        }
        val error = Results.exceptionOrNull(result)
        if (error == null) {
            ack.completeWith(result)
        } else {
            ack.completeWith(CompletionFailure(error, false))
        }
    }

    // Adds a collector; the first one starts the shared collection job.
    suspend fun incrementCollector() {
        collectorMutex.lock()
        try {
            if (++collectorCount == 1) {
                collectorJob = CoroutineBuilders.launch(scope, null, AwaitInitBlock(this, null, 0), 3)
            }
        } finally {
            collectorMutex.unlock(null)
        }
    }

    suspend fun readAndInitOrPropagateAndThrowFailure() {
        // The version is read before the attempt, so a failure is recorded against the state it
        // tried to read.
        val version = coordinator().getVersion()
        try {
            readAndInit.runIfNeeded()
        } catch (ex: Throwable) {
            // The failure is cached as ZeroValue with that version before rethrowing, so later reads of
            // the cache see it.
            cache.updateState(ZeroValue(ex, version))
            throw ex
        }
    }

    suspend fun readDataAndUpdateCache(useLock: Boolean): Any? {
        val current = cache.getState()
        if (current is Invalid) {
            // An Invalid entry in the cache is treated as an internal error, and no state is returned.
            error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            return null
        }
        val version = coordinator().getVersion()
        val cached = current is Ordered
        // -1 marks "nothing cached". For example, cached version 4 with current version 4 returns
        // the cache. If the current version is 5, the state is read again.
        val cachedVersion = if (cached) current.version else -1
        if (cached && version == cachedVersion) {
            return current
        }
        // The unlocked path passes cachedVersion along; the locked path goes through lock instead of
        // tryLock.
        val pair = if (!useLock) {
            coordinator().tryLock(TryLockReadBlock(this, cachedVersion, null, 0)) as ValuePair
        } else {
            coordinator().lock(LockedReadBlock(this, null, 0)) as ValuePair
        }
        val state = pair.first as State
        // The cache is replaced only when the pair's second value is true.
        if (pair.second as Boolean) {
            cache.updateState(state)
        }
        return state
    }

    suspend fun readData(readDirectly: Boolean): Ordered {
        if (readDirectly) {
            val data = (lazyConnection.value as FileStorageConnection).readScope(ReadDataBlock(3, null))
            // Null data hashes to 0.
            val hash = data?.hashCode() ?: 0
            val version = coordinator().getVersion()
            return Ordered(hash, version, data)
        }
        val version = coordinator().getVersion()
        return coordinator().tryLock(TryLockReadBlock(this, version, null, 1)) as Ordered
    }

    suspend fun writeData(newData: Any?, updateCache: Boolean): Int {
        val newVersion = IntRef()
        (lazyConnection.value as FileStorageConnection).writeScope(WriteDataBlock(newVersion, this, newData, updateCache, null))
        // Returns the version that the write assigned.
        return newVersion.element
    }
}
