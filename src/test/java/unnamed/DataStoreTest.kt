/*
 * Tests the preferences DataStore against a temporary file. It covers persistence across store
 * instances, the versioned cache, shared collection, error propagation and the cache's replacement
 * rules. save runs the same kind-4 and kind-5 tasks the app uses through updateData, and tr wraps
 * any suspend block as an update transform.
 */
package unnamed

import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DataStoreTest {
    @get:Rule val tmp = TemporaryFolder()
    private val sc = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val INT = PreferenceKeys.LEVEL_KEY
    private fun file() = File(tmp.root, "datastore/settings.preferences_pb")
    private fun store(f: File = file(), s: CoroutineScope = sc) = DataStoreImpl(FileStorage(f), emptyList<Any>(), NoOpCorruptionHandler(), s)
    /**
     * Kind 4 writes a Config's level, and kind 5 writes a source name.
     */
    private suspend fun DataStoreImpl.save(x: Any, k: Int) = updateData(CollectState(TaskContinuation(x, null, k.toByte()), null, 0)) as MutablePreferences
    private fun tr(b: suspend () -> Any?) = CollectState(object : Collector {
        // Starts the block on the caller's continuation, so it can either suspend or return
        // directly.
        override fun invoke(p: Any?, c: Any?) = b.startCoroutineUninterceptedOrReturn(c as Continuation<Any?>)
    }, null, 0)

    @Test fun savedSettingsSurviveRestart() = runBlocking {
        val s = store()
        s.save(Config(2), 4)
        assertEquals(mapOf(INT to 2, PreferenceKeys.SOURCE_KEY to "a name"), s.save("a name", 5).map)
        // Cancelling the first scope before a second store reads the file shows that the values
        // come from disk.
        sc.cancel()
        val s2 = CoroutineScope(Dispatchers.IO)
        val p = store(s = s2).data.first() as MutablePreferences
        s2.cancel()
        assertEquals(2, p.get(INT))
        assertEquals("a name", p.get(PreferenceKeys.SOURCE_KEY))
    }

    @Test fun readsCacheUntilVersionChanges() = runBlocking {
        val s = store()
        s.readAndInitOrPropagateAndThrowFailure()
        val first = s.readDataAndUpdateCache(false) as Ordered
        // Without a write, the same cached object comes back.
        assertSame(first, s.readDataAndUpdateCache(false))
        // writeData returns the new version, which is 1 after the initial 0.
        assertEquals(1, s.writeData(MutablePreferences(mutableMapOf(INT to 7)), false))
        val next = s.readDataAndUpdateCache(false) as Ordered
        assertEquals(0, first.version)
        assertEquals(1, next.version)
        assertEquals(7, (next.value as MutablePreferences).get(INT))
        sc.cancel()
    }

    @Test fun collectorsShareOneJobAndSeeEachValueOnce() = runBlocking {
        val s = store()
        val seen = Channel<Any?>(Channel.UNLIMITED)
        val c1 = sc.launch { s.data.collect { seen.send(it) } }
        val c2 = sc.launch { s.data.collect {} }
        assertNull((seen.receive() as MutablePreferences).get(INT))
        // Polls until both collectors are registered, so that the saves below reach both.
        while (s.collectorCount < 2) delay(5)
        assertNotNull(s.collectorJob)
        for (v in 1..2) {
            s.save(Config(v), 4)
            assertEquals(v, (seen.receive() as MutablePreferences).get(INT))
        }
        // The repeated level 2 is unchanged data, so no further value reaches seen.
        s.save(Config(2), 4)
        c1.cancelAndJoin()
        c2.cancelAndJoin()
        assertTrue(seen.tryReceive().isFailure)
        // Once no collectors are left, the shared job is dropped.
        assertEquals(0, s.collectorCount)
        assertNull(s.collectorJob)
        sc.cancel()
    }

    @Test fun errorsReachTheCaller() = runBlocking {
        val f = file()
        f.parentFile.mkdirs()
        // Two -1 bytes are not a readable encoding, so reading fails with an IOException and the
        // cache stays at version 0.
        f.writeBytes(byteArrayOf(-1, -1))
        val s = store()
        assertTrue(runCatching { s.data.first() }.exceptionOrNull() is IOException)
        assertEquals(0, (s.cache.getState() as ZeroValue).version)
        f.delete()
        val nested = runCatching { s.updateData(tr { s.save(Config(1), 4) }) }.exceptionOrNull()
        // An update started inside another update's transform is rejected.
        assertTrue(nested!!.message!!.startsWith("Calling updateData inside updateData"))
        s.save(Config(3), 4)
        val bytes = f.readBytes()
        assertEquals("x", runCatching { s.updateData(tr { throw IOException("x") }) }.exceptionOrNull()!!.message)
        // A failing transform leaves the file byte for byte as it was.
        assertArrayEquals(bytes, f.readBytes())
        sc.cancel()
    }

    @Test fun cacheRulesAndGroupTags() {
        val h = ObjectHolder(11)
        assertSame(Defaults.INITIAL, h.getState())
        val z = ZeroValue(Exception(), 9)
        h.updateState(z)
        assertSame(z, h.getState())
        val v3 = Ordered(0, 3, null)
        h.updateState(v3)
        h.updateState(Ordered(0, 3, null))
        // An Ordered with the same version does not replace the one already held.
        assertSame(v3, h.getState())
        val t = Tombstone(Exception())
        h.updateState(t)
        h.updateState(Ordered(0, 9, null))
        // Once a Tombstone is held, even a higher version is ignored.
        assertSame(t, h.getState())
        // Updating from an Invalid state throws.
        assertThrows(IllegalStateException::class.java) { ObjectHolder(MutableState(Invalid(1)), 11).updateState(v3) }
        FileStorageConnection(file()).write(MutablePreferences(mutableMapOf(INT to 3)))
        // The written file has to match this exact encoding of level 3.
        assertArrayEquals(byteArrayOf(11, 10, 5) + "level".toByteArray() + byteArrayOf(16, 3, 12), file().readBytes())
    }
}
