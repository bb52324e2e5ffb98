/*
 * Drives ObjectHolder, built from a different constructor argument in each test, through the
 * HolderParts stubs: pointer history, a depth-ordered node set, suspended requests, paths and
 * transforms, size fallbacks, and emoji loading. The emoji test needs Robolectric for a Context
 * and for a paused main Looper, which is where PendingRequests.instance posts its results.
 */
package unnamed

import android.os.Looper
import java.util.concurrent.*
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

class ObjectHolderTest {
    fun ev(id: Long, t: Long, d: Boolean) = PointerEventData(id, t, t, t + 100, d, 1f, 1, listOf(), 0, 0, 0, 0)
    // ArrayMapHolder keeps its keys in ascending order, so values[0] holds the entry with the
    // smallest key; pointer 7, down at time 0, is sent along with every step.
    fun step(h: ObjectHolder, t: Long, d: Boolean) =
        (h.transform(PreferenceKeys(arrayListOf(ev(7, 0, true), ev(1, t, d)), null, 1)) { it - 100 }.changes as ArrayMapHolder).values[0] as ResultState
    // The up at 20 reports the down at 10 as (10, 10, true); the down at 30 follows that up, so
    // its previousDown is false.
    @Test fun pointerHistory() {
        val h = ObjectHolder(27.toByte()); assertFalse(step(h, 10, true).previousDown)
        val r = step(h, 20, false)
        assertEquals(listOf(10L, 10L, true), listOf(r.previousUptime, r.previousPosition, r.previousDown))
        assertFalse(step(h, 30, true).previousDown)
    }
    @Test fun depthSortedNodes() {
        // Depths 1 and 3 make the holder print b before a, even though a was added first.
        val h = ObjectHolder(15.toByte()); val a = LayoutNode(3, true); val b = LayoutNode(1, true)
        h.addNode(a); h.addNode(b)
        assertEquals("${listOf(b, a)}", "$h")
        assertTrue(h.removeNode(a) && !h.removeNode(a))
        assertThrows(IllegalStateException::class.java) { h.addNode(LayoutNode(0, false)) }
    }
    @Test fun requestQueue() = runBlocking {
        val h = ObjectHolder(6.toByte()); val l = h.state as RequestList; val got = mutableListOf<Int>()
        // UNDISPATCHED queues each Request before launch returns, so resumeAll after launch 1
        // resumes 0 and 1; when 2 and 3 are cancelled later, runCatching turns each cancellation
        // into -n.
        val jobs = List(4) { n ->
            launch(start = CoroutineStart.UNDISPATCHED) {
                got += runCatching { suspendCancellableCoroutine<Any?> { c -> val r = Request(Cancellable(c)); l.add(r); c.invokeOnCancellation { l.remove(r) } }; n }.getOrElse { -n }
            }.also { if (n == 1) h.resumeAll() }
        }
        h.cancelRequests(CancellationException("x", null)); jobs.joinAll()
        assertEquals(listOf(0, 1, -2, -3, 0), got + l.size)
    }
    fun pk(x: Int, y: Int) = (x.toFloat().toRawBits().toLong() shl 32) + y.toFloat().toRawBits()
    @Test fun pathsAndTransforms() {
        val v = ObjectHolder(25.toByte()); v.moveTo(0f, 0f); v.lineTo(1f, 0f); v.cubicTo(1f, 2f, 3f, 4f, 5f, 6f)
        assertEquals(listOf(MoveSegment(0f, 0f), LineSegment(1f, 0f), CubicSegment(1f, 2f, 3f, 4f, 5f, 6f)), v.state)
        val p = Path(pk(100, 50)); p.transform.setSize(10f, 5f, 10f, 5f)
        // Insets of 50 on each side leave no width, so this call throws and changes nothing.
        assertThrows(IllegalArgumentException::class.java) { p.transform.setSize(50f, 0f, 50f, 0f) }
        // Insets of 10, 5, 10, 5 shrink 100 by 50 to 80 by 40.
        assertEquals(pk(80, 40), p.getSize()); p.transform.transformAbout(2f, 3f, pk(5, 7))
        // The inset is logged as one translate; scaling about (5, 7) moves the pivot to the
        // origin, scales, then moves it back.
        assertEquals("[translate 10.0,5.0, translate 5.0,7.0, scale 2.0,3.0, translate -5.0,-7.0]", "${p.builder().ops}")
    }
    @Test fun sizeFallback() {
        val own = MutableSource(Size(9)); val local = mutableMapOf<Lookups, Any?>(Lookups.SIZE to LocalSize(42))
        val h = ObjectHolder(SizeNode(own, local), 1)
        assertEquals(9, h.sizeValue)
        // Once own holds 16, the local 42 wins; when both hold 16, the result is 255L shl 56, the
        // value of Keys.DEFAULT_DIMENSION.
        own.value = Size(16); assertEquals(42, h.sizeValue)
        local[Lookups.SIZE] = LocalSize(16)
        assertEquals(255L shl 56, h.sizeValue)
    }
    @Test fun smallKinds() {
        assertEquals("Bradford", "${ObjectHolder.BRADFORD}")
        val m = ObjectHolder(22.toByte()).state as ManagedValues
        assertTrue(m.entered && ManagedValues.current === m)
    }
}

@RunWith(RobolectricTestRunner::class)
class ObjectHolderEmojiTest {
    @Test fun emojiLoad() {
        val q = LinkedBlockingQueue<String>()
        ObjectHolder(RuntimeEnvironment.getApplication()).initialize(object : Initializer() {
            override fun onLoaded(repo: Any?) {}
            override fun onFailed(t: Throwable?) { q += Thread.currentThread().name }
        })
        // No provider matches under Robolectric, so onFailed runs on the executor's named thread;
        // poll gives null after 5 seconds instead of hanging.
        assertEquals("EmojiCompatInitializer", q.poll(5, TimeUnit.SECONDS))
        val s = ObjectHolder(3.toByte(), 0.toShort()); val v = s.acquire() as MutableSource
        // onLoaded only posts to the paused main Looper, so v becomes true only after the idle
        // below runs the waiter.
        PendingRequests.instance.onLoaded(null); assertEquals(false, v.value)
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, true), listOf(v.value, s.acquire().getValue()))
    }
}
