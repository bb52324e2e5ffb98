package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class ShareStartController(
    val owner: WhileSubscribedStarted,
    completion: Continuation<Any?>?
) : CoroutineLambda(3, completion), Lambda3 {
    var label: Byte = 0
    var collector: FlowCollector<Any?>? = null
    var count: Int = 0

    override fun c(o: Any?, o1: Any?, o2: Any?): Any? {
        val collector = o as FlowCollector<Any?>
        val intValue = (o1 as Number).toInt()
        val completion = o2 as Continuation<Any?>
        val rv = ShareStartController(owner, completion)
        rv.collector = collector
        rv.count = intValue
        return rv.o(Unit)
    }

    override fun o(result: Any?): Any? {
        val suspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
        val collector: FlowCollector<Any?>
        // Last step finished before resuming at the shared tail below.
        val step: Int
        when (label.toInt()) {
            0 -> {
                NavigationEventTransitionState.x(result)
                collector = this.collector!!
                // With a positive count, START is emitted and the coroutine ends.
                if (count > 0) {
                    label = 1
                    if (collector.j(SharingCommand.START, this) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                this.collector = collector
                label = 2
                // With a zero count, it yields once and then goes on to STOP.
                if (ScrollAndPadding.delay(0L, this) === suspended) {
                    return suspended
                }
                step = 2
            }
            1 -> {
                NavigationEventTransitionState.x(result)
                return Unit
            }
            2 -> {
                collector = this.collector!!
                NavigationEventTransitionState.x(result)
                step = 2
            }
            3 -> {
                collector = this.collector!!
                NavigationEventTransitionState.x(result)
                step = 3
            }
            4 -> {
                collector = this.collector!!
                NavigationEventTransitionState.x(result)
                step = 4
            }
            5 -> {
                NavigationEventTransitionState.x(result)
                return Unit
            }
            else -> {
                Failures.o("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Steps fall through. Step 2 emits STOP, step 3 only waits, and step 4 only resets.
        if (step <= 2) {
            this.collector = collector
            // label is set before each call, so a resume continues after that call.
            label = 3
            if (collector.j(SharingCommand.STOP, this) === suspended) {
                return suspended
            }
        }
        if (step <= 3) {
            this.collector = collector
            label = 4
            // The reset below runs only after this Long.MAX_VALUE delay resumes.
            if (ScrollAndPadding.delay(Long.MAX_VALUE, this) === suspended) {
                return suspended
            }
        }
        // The collector is cleared first, since label 5 only finishes on resume.
        this.collector = null
        label = 5
        if (collector.j(SharingCommand.STOP_AND_RESET_REPLAY_CACHE, this) === suspended) {
            return suspended
        }
        return Unit
    }
}
