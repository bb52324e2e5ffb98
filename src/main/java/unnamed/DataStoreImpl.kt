package unnamed

import kotlin.coroutines.coroutineContext

class DataStoreImpl(
    val e: jq,
    list: List<*>,
    handler: os,
    val f: vh
) : pi {

    var i: Int = 0
    var j: qv0? = null
    val g: kk0
    val h: tb0
    val k: ObjectHolder
    val l: vi
    val m: px0
    val n: px0
    val o: vi

    init {
        g = kk0(bj(this, null), 3)
        h = tb0()
        k = ObjectHolder(11)
        val readAndInit = vi(0)
        readAndInit.h = this
        readAndInit.e = tb0()
        val deferred: k10 = de(true)
        deferred.O(null)
        readAndInit.f = deferred
        readAndInit.g = ed.B0(list)
        l = readAndInit
        m = px0(qi(this, 0))
        n = px0(qi(this, 1))
        val onComplete = t(this, 10)
        val onUndelivered = zd(14)
        val consume = unnamed.l(this, null, 6)
        val writeActor = vi(0)
        writeActor.e = f
        writeActor.f = consume
        writeActor.g = x3.c(Int.MAX_VALUE, 6, null)
        writeActor.h = ObjectHolder(5)
        // Shut the write actor down together with the scope's job.
        val job = f.g().m(j2.U) as c10?
        job?.q(x5(onComplete, writeActor, onUndelivered, 5))
        o = writeActor
    }

    override suspend fun a(transform: iu): Any? {
        val updating = coroutineContext.m(uy0.h) as v21?
        updating?.c(this)
        return x3.N(v21(updating, this), unnamed.n(this, transform, null, 3))
    }

    // Drops a collector; the last one cancels the shared collection job.
    suspend fun b() {
        // f and b both change i and j only while holding h, so concurrent calls cannot start two
        // shared jobs or cancel one that still has collectors.
        val mutex = h
        mutex.d()
        try {
            if (--i == 0) {
                j?.a(null)
                j = null
            }
        } finally {
            // The lock is released in finally, so a throwing cancel or launch still unlocks h.
            mutex.f(null)
        }
    }

    override fun c(): gr = g

    fun d(): vs0 = n.value as vs0

    suspend fun e(p: p80) {
        val ack = p.b
        var result: Any?
        try {
            val context = p.d.j(coroutineContext)
            result = x3.N(context, fj(this, p, null, 0))
        } catch (ex: Throwable) {
            result = rm0(ex)
        }
        val error = sm0.a(result)
        if (error == null) {
            ack.R(result)
        } else {
            ack.R(ge(error, false))
        }
    }

    // Adds a collector; the first one starts the shared collection job.
    suspend fun f() {
        val mutex = h
        mutex.d()
        try {
            if (++i == 1) {
                j = x3.A(f, null, ij(this, null, 0), 3)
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
            // The failure is cached as zk0 with that version before rethrowing, so later reads of
            // k see it.
            k.updateState(zk0(ex, version))
            throw ex
        }
    }

    suspend fun h(useLock: Boolean): Any? {
        val cache = k
        val current = cache.getState()
        if (current is a21) {
            // An a21 entry in the cache is treated as an internal error, and no state is returned.
            a7.o("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            return null
        }
        val version = d().a()
        val cached = current is ki
        // -1 marks "nothing cached". For example, cached version 4 with current version 4 returns
        // the cache. If the current version is 5, the state is read again.
        val cachedVersion = if (cached) (current as ki).version else -1
        if (cached && version == cachedVersion) {
            return current
        }
        // The unlocked path passes cachedVersion along; the locked path goes through b instead of
        // c.
        val pair = if (!useLock) {
            d().c(mj(this, cachedVersion, null, 0)) as ig0
        } else {
            d().b(lj(this, null, 0)) as ig0
        }
        val state = pair.e as tv0
        // The cache is replaced only when the pair's second value is true.
        if (pair.f as Boolean) {
            cache.updateState(state)
        }
        return state
    }

    suspend fun i(readDirectly: Boolean): ki {
        if (readDirectly) {
            val data = (m.value as mq).a(yi(3, null))
            // Null data hashes to 0.
            val hash = data?.hashCode() ?: 0
            val version = d().a()
            return ki(hash, version, data)
        }
        val version = d().a()
        return d().c(mj(this, version, null, 1)) as ki
    }

    suspend fun j(newData: Any?, updateCache: Boolean): Int {
        val newVersion = sl0()
        (m.value as mq).b(qj(newVersion, this, newData, updateCache, null))
        // Returns the version that the write assigned.
        return newVersion.e
    }
}
