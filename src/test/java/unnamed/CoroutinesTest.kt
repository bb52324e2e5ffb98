/*
 * Exercises coroutine and flow internals directly, and the file-level suppression lets the tests
 * reach internal members. Each test builds the object by hand and drives it, either with
 * runBlocking or with a plain Continuation that records its result in got. It then checks the
 * commands, values or exceptions that come out.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import android.content.ContextWrapper
import android.content.res.AssetManager
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.flow.SharingCommand.*
import org.junit.Assert.*
import org.junit.Test

class CoroutinesTest {
    private var got: Result<Any?>? = null
    /**
     * A continuation that only stores the result it is resumed with.
     */
    private fun cont(c: CoroutineContext) = Continuation<Any?>(c) { got = it }
    @Test fun whileSubscribedStartsAndStops() = runBlocking {
        val n = MutableStateFlow(0)
        val cmds = mutableListOf<Any>()
        val j = launch { WhileSubscribedStarted().command(n).toList(cmds) }
        // The counts 1, 2, 0, 0, 3, 0 give START on the first subscriber, nothing for 2, STOP at
        // 0, nothing for the repeated 0, START at 3 and STOP again.
        for (c in listOf(1, 2, 0, 0, 3, 0)) { delay(20); n.value = c }
        delay(20); j.cancel()
        assertEquals(listOf(START, STOP, START, STOP), cmds)
        var live = 0
        val sc = this + Job()
        val s = flow { live++; try { emit(1); awaitCancellation() } finally { live-- } }.stateIn(sc, WhileSubscribedStarted(), 0)
        // The upstream does not run before the first subscriber arrives.
        delay(20); assertEquals(0, live)
        val sub = launch { s.collect {} }
        delay(20); assertEquals(1 to 1, live to s.value)
        // Without subscribers the upstream is cancelled at once, but the last value, 1, stays.
        sub.cancel(); delay(20); assertEquals(0 to 1, live to s.value)
        sc.cancel()
    }
    @Test fun resumeOutOfRangeFails() {
        val s = ShareStartController(WhileSubscribedStarted(), null)
        s.label = 9
        // Label 9 is no state of the body, so resuming fails.
        val e = assertThrows(IllegalStateException::class.java) { s.doResume(kotlin.Unit) }
        assertEquals("call to 'resume' before 'invoke' with coroutine", e.message)
    }
    @Test fun offsetDispatchPacksBoth() = runBlocking {
        val e = OffsetTarget()
        launch(block = OffsetDispatch(e, 3f, -4f, null) as suspend CoroutineScope.() -> kotlin.Unit).join()
        // The negative second value checks that both halves survive packing.
        assertArrayEquals(floatArrayOf(3f, -4f), e.values, 0f)
    }
    @Test fun awaitGivesAckOrCause() = runBlocking {
        val d = SettableDeferred(true)
        val v = async { d.await() }
        var e: Throwable? = null
        val w = launch { e = runCatching { d.await() }.exceptionOrNull() }
        // Cancelling one awaiter does not cancel the deferred, so the other awaiter still gets the
        // ack.
        yield(); w.cancel(); w.join(); d.complete("ack")
        assertEquals("ack", v.await())
        assertTrue(e is CancellationException)
        val f = SettableDeferred(true)
        f.completeExceptionally(IOException("disk"))
        val job = Job()
        AwaitContinuation(cont(job), f).getResult()
        job.cancel()
        // An exceptionally completed deferred hands its original IOException to the continuation.
        assertEquals("disk", (got!!.exceptionOrNull() as IOException).message)
    }
    @Test fun exceptionWaiterOnParentCancel() {
        val p = JobBase(true)
        fun waiter(slot: Any?) = CancellableContinuationBase(DispatchedContinuation(cont(EmptyCoroutineContext)).also { it.reusableSlot = slot }, 1)
            .also { p.invokeOnCompletionInternal(true, ExceptionWaiter(it)) }
        waiter(null).getResult()
        val m = waiter(Brush.REUSABLE_CLAIMED)
        val t = IOException()
        val k = waiter(t)
        // The plain waiter is resumed with an exception whose cause is the parent's cancellation.
        p.cancelCoroutine(RuntimeException("boom"))
        assertEquals("boom", got!!.exceptionOrNull()!!.cause!!.message)
        // A claimed reusable slot is swapped for a CancellationException, and its continuation is
        // not cancelled. A slot that already holds a Throwable is kept as it is.
        assertTrue((m.delegateContinuation as DispatchedContinuation).reusableSlot is CancellationException && !m.isCancelled)
        assertTrue((k.delegateContinuation as DispatchedContinuation).reusableSlot === t && !k.isCancelled)
    }
    @Test fun inProgressValue() {
        val e = NavigationEvent()
        val a = InProgress(e)
        assertEquals(a, InProgress(e))
        assertNotEquals(a, InProgress(NavigationEvent()))
        // The hash is latestEvent.hashCode() + 31 * direction, with direction -1.
        assertEquals(e.hashCode() - 31, a.hashCode())
        assertEquals("InProgress(latestEvent=$e, direction=-1)", a.toString())
    }
    @Test fun taskBodyRunsOnlyWhenStarted() = runBlocking {
        var runs = 0
        val ctx = object : ContextWrapper(null) {
            override fun getAssets(): AssetManager { runs++; throw IOException() }
        }
        val tc = TaskContinuation(ctx, null, 0)
        // The failing asset read is counted once and turns into an empty string.
        assertEquals("", withContext(Dispatchers.IO, tc as suspend CoroutineScope.() -> Any?))
        val j = launch(block = tc as suspend CoroutineScope.() -> kotlin.Unit)
        j.cancel(); j.join()
        // The launched body was cancelled before it first ran, so the count stays at 1.
        assertTrue(runs == 1 && j.isCancelled)
    }
}
