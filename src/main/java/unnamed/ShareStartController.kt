/*
 * Maps a subscriber count to sharing commands on the given FlowCollector. A positive count emits
 * START and ends. A count of 0 runs a zero delay, emits STOP, waits for a Long.MAX_VALUE delay and
 * then emits STOP_AND_RESET_REPLAY_CACHE. label records the suspension point, and collector is
 * kept in a field across suspensions.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class ShareStartController(
    val owner: WhileSubscribedStarted,
    completion: Continuation<Any?>?
) : CoroutineLambda(3, completion), Lambda3 {
    var label: Byte = 0
    var collector: FlowCollector<Any?>? = null
    var count: Int = 0

    /**
     * Each invocation takes the count from a Number and starts a new copy at label 0.
     */
    override fun doInvoke(receiver: Any?, value: Any?, continuation: Any?): Any? {
        val collector = receiver as FlowCollector<Any?>
        val count = (value as Number).toInt()
        val completion = continuation as Continuation<Any?>
        val copy = ShareStartController(owner, completion)
        copy.collector = collector
        copy.count = count
        return copy.doResume(Unit)
    }

    override fun doResume(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val collector: FlowCollector<Any?>
        // Last step finished before resuming at the shared tail below.
        val step: Int
        when (label.toInt()) {
            0 -> {
                Utils.throwOnFailure(result)
                collector = this.collector!!
                // For example, count = 2 emits START and sets label 1, so that label's resume just
                // finishes.
                if (count > 0) {
                    label = 1
                    if (collector.emitWith(SharingCommand.START, this) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                this.collector = collector
                label = 2
                if (ScrollAndPadding.delay(0L, this) === suspended) {
                    return suspended
                }
                step = 2
            }
            1 -> {
                Utils.throwOnFailure(result)
                return Unit
            }
            2 -> {
                collector = this.collector!!
                Utils.throwOnFailure(result)
                step = 2
            }
            3 -> {
                collector = this.collector!!
                Utils.throwOnFailure(result)
                step = 3
            }
            4 -> {
                collector = this.collector!!
                Utils.throwOnFailure(result)
                step = 4
            }
            5 -> {
                Utils.throwOnFailure(result)
                return Unit
            }
            else -> {
                // Any other label means doResume ran on a copy that doInvoke never started.
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // step selects where the shared tail resumes: 2 runs all three steps, 3 skips STOP, and 4
        // goes straight to STOP_AND_RESET_REPLAY_CACHE.
        if (step <= 2) {
            this.collector = collector
            label = 3
            if (collector.emitWith(SharingCommand.STOP, this) === suspended) {
                return suspended
            }
        }
        if (step <= 3) {
            this.collector = collector
            label = 4
            // The final emit is reached only when this delay returns or resumes.
            if (ScrollAndPadding.delay(Long.MAX_VALUE, this) === suspended) {
                return suspended
            }
        }
        // The field is cleared before the last emit, because no later step reads it.
        this.collector = null
        label = 5
        if (collector.emitWith(SharingCommand.STOP_AND_RESET_REPLAY_CACHE, this) === suspended) {
            return suspended
        }
        return Unit
    }
}
