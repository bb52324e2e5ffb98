// Stand-in for kotlin/kotlinx coroutine glue under shrunk names; real stdlib/kotlinx types do the work.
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

typealias gh = Continuation<Any?>
typealias vh = CoroutineScope
typealias hr = FlowCollector<Any?>
typealias qs0 = SharingCommand
typealias qv0 = Job
typealias c10 = Job

fun hr.j(v: Any?, c: gh): Any? = (FlowCollector<Any?>::emit as (hr, Any?, gh) -> Any?)(this, v, c)
fun vh.g() = coroutineContext
fun CoroutineContext.m(k: Any?) = get(k as CoroutineContext.Key<*>)
fun CoroutineContext.j(o: CoroutineContext) = plus(o)
fun Job.q(h: Any) = invokeOnCompletion(h as (Throwable?) -> kotlin.Unit)
fun Job.a(c: CancellationException?) = cancel(c)

interface iu : Function2<Any?, Any?, Any?> {
    fun d(p1: Any?, p2: Any?): Any?
    override fun invoke(p1: Any?, p2: Any?) = d(p1, p2)
}

interface ju : Function3<Any?, Any?, Any?, Any?> {
    fun c(x: Any?, y: Any?, z: Any?): Any?
    override fun invoke(x: Any?, y: Any?, z: Any?) = c(x, y, z)
}

interface Collector : Function2<Any?, Any?, Any?>

object wh {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

abstract class dx0(arity: Int, completion: gh?) : kotlin.coroutines.jvm.internal.SuspendLambda(arity, completion) {
    open fun m(completion: gh, receiver: Any?): gh = super.create(receiver, completion) as gh
    abstract fun o(result: Any?): Any?
    override fun create(value: Any?, completion: Continuation<*>) = m(completion as gh, value) as Continuation<kotlin.Unit>
    override fun invokeSuspend(result: Result<Any?>) = o(result.getOrThrow())
}

class sv0 : SharingStarted {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun command(subscriptionCount: StateFlow<Int>) = subscriptionCount
        .transformLatest(ShareStartController(this, null) as suspend FlowCollector<SharingCommand>.(Int) -> kotlin.Unit)
        .dropWhile { it != SharingCommand.START }.distinctUntilChanged()
}

object x3 {
    @JvmStatic fun z(s: vh?) = s?.isActive ?: true
    fun c(cap: Int, mask: Int, x: Any?) = Channel<Any?>(cap)
    suspend fun N(ctx: CoroutineContext, block: Any) = withContext(ctx, block as suspend CoroutineScope.() -> Any?)
    fun A(s: vh, ctx: CoroutineContext?, block: Any, mask: Int): qv0 =
        s.launch(ctx ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> kotlin.Unit)
    @JvmStatic fun v(layout: LineLayout, canvas: PathBuilder, brush: s71?, alpha: Float, shadow: es0?, deco: ry0?, style: k00?) {
        for (p in layout.lines) canvas.log("paragraph " + (p as kg0).f)
    }
}

class kk0(block: Any, kind: Int) : gr, Flow<Any?> by flow(block as suspend FlowCollector<Any?>.() -> kotlin.Unit) {
    fun d(collector: Any?, cont: gh): Any? =
        (suspend { collect(collector as hr) }).startCoroutineUninterceptedOrReturn(cont)
}

object a7 {
    @JvmStatic fun o(m: String): Nothing = throw IllegalStateException(m)
    @JvmStatic fun c(): Nothing = throw NoWhenBranchMatchedException()
}

open class k00 {
    companion object { @JvmStatic fun i(a: Any?, b: Any?) = Nodes.areEqual(a, b) }
}

class eq0 { @JvmField val V = FloatArray(2) }

object aq0 {
    @JvmStatic fun a(v: FloatArray, p: Long, c: gh): Any? {
        v[0] = Float.fromBits((p ushr 32).toInt())
        v[1] = Float.fromBits(p.toInt())
        return kotlin.Unit
    }
}

class ub0

class Completed(val exception: Throwable?)

class bp(val name: String)

object q7 {
    @JvmField val a = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
}

class rl(d: gh) : gh by d {
    @Volatile @JvmField var s: Any? = null
    companion object { @JvmField val l = q7.a.objectFieldOffset(rl::class.java.getDeclaredField("s")) }
}
