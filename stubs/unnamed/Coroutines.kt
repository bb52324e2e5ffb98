// Stand-in for kotlin/kotlinx coroutine glue (lambda bases, launch and context helpers, flows, continuation slots);
// real stdlib/kotlinx types do the work.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST", "UNUSED_PARAMETER")
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun FlowCollector<Any?>.emitWith(v: Any?, c: Continuation<Any?>): Any? = (FlowCollector<Any?>::emit as (FlowCollector<Any?>, Any?, Continuation<Any?>) -> Any?)(this, v, c)

interface Lambda2 : Function2<Any?, Any?, Any?> {
    fun doInvoke(p1: Any?, p2: Any?): Any?
    override fun invoke(p1: Any?, p2: Any?) = doInvoke(p1, p2)
}

interface Lambda3 : Function3<Any?, Any?, Any?, Any?> {
    fun doInvoke(x: Any?, y: Any?, z: Any?): Any?
    override fun invoke(x: Any?, y: Any?, z: Any?) = doInvoke(x, y, z)
}

interface Collector : Function2<Any?, Any?, Any?>

abstract class CoroutineLambda(arity: Int, completion: Continuation<Any?>?) : kotlin.coroutines.jvm.internal.SuspendLambda(arity, completion) {
    open fun createCopy(completion: Continuation<Any?>, receiver: Any?): Continuation<Any?> = super.create(receiver, completion) as Continuation<Any?>
    abstract fun doResume(result: Any?): Any?
    override fun create(value: Any?, completion: Continuation<*>) = createCopy(completion as Continuation<Any?>, value) as Continuation<kotlin.Unit>
    override fun invokeSuspend(result: Result<Any?>) = doResume(result.getOrThrow())
}

class WhileSubscribedStarted : SharingStarted {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun command(subscriptionCount: StateFlow<Int>) = subscriptionCount
        .transformLatest(ShareStartController(this, null) as suspend FlowCollector<SharingCommand>.(Int) -> kotlin.Unit)
        .dropWhile { it != SharingCommand.START }.distinctUntilChanged()
}

object CoroutineBuilders {
    @JvmStatic fun isActive(s: CoroutineScope?) = s?.isActive ?: true
    /**
     * Only the capacity reaches Channel; the other two arguments are ignored.
     */
    fun newChannel(cap: Int, mask: Int, x: Any?) = Channel<Any?>(cap)
    suspend fun runWithContext(ctx: CoroutineContext, block: Any) = withContext(ctx, block as suspend CoroutineScope.() -> Any?)
    fun launch(s: CoroutineScope, ctx: CoroutineContext?, block: Any, mask: Int): Job =
        s.launch(ctx ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> kotlin.Unit)
    /**
     * Unlike Compose's text painting, nothing is drawn: brush, alpha, shadow, decoration and style
     * are ignored, and only each paragraph's top is logged.
     */
    @JvmStatic fun paintParagraphs(layout: LineLayout, canvas: PathBuilder, brush: Brush?, alpha: Float, shadow: Shadow?, deco: TextDecoration?, style: DrawStyle?) {
        for (p in layout.paragraphInfoList) canvas.log("paragraph " + (p as ParagraphInfo).top)
    }
}

class BlockFlow(block: Any, kind: Int) : DataFlow, Flow<Any?> by flow(block as suspend FlowCollector<Any?>.() -> kotlin.Unit) {
    fun collectWith(collector: Any?, cont: Continuation<Any?>): Any? =
        (suspend { collect(collector as FlowCollector<Any?>) }).startCoroutineUninterceptedOrReturn(cont)
}

open class DrawStyle

class OffsetTarget { @JvmField val values = FloatArray(2) }

object OffsetWriter {
    @JvmStatic fun write(v: FloatArray, p: Long, c: Continuation<Any?>): Any? {
        v[0] = Float.fromBits((p ushr 32).toInt())
        v[1] = Float.fromBits(p.toInt())
        return kotlin.Unit
    }
}

class NavigationEvent

class Completed(val exception: Throwable?)

class Symbol(val name: String)

object UnsafeAccess {
    @JvmField val UNSAFE = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
}

class DispatchedContinuation(d: Continuation<Any?>) : Continuation<Any?> by d {
    @Volatile @JvmField var reusableSlot: Any? = null
    companion object { @JvmField val SLOT_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(DispatchedContinuation::class.java.getDeclaredField("reusableSlot")) }
}
