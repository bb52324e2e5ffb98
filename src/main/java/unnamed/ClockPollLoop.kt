/*
 * Runs one of two suspend bodies, chosen by kind: kind 0 collects the owner's store data into a
 * SettingsCollector, and kind 1 polls the owner's ticker every 100 ms while the scope stays
 * active. doInvoke builds a fresh copy through createCopy, which stores the receiver scope in
 * value, and then runs doResume on that copy. started is set just before the first suspending
 * call, so a later doResume skips setup and resumes after that call. The polling body reads and
 * writes owner.ticker.deadline, owner.cueEndTime and owner.state, and it reads owner.startTime.
 */
package unnamed

import android.os.SystemClock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * Any kind other than 0 takes the polling branch.
 */
class ClockPollLoop(
    val owner: MainViewModel,
    completion: Continuation<Any?>?,
    val kind: Byte
) : CoroutineLambda(2, completion), Lambda2 {
    /**
     * This is false on a fresh copy, and a resume after suspension sees it as true.
     */
    var started: Boolean = false

    /**
     * This holds the CoroutineScope receiver. Kind 0 clears it before collecting, while kind 1
     * keeps it so that isActive can be checked after each delay.
     */
    var value: Any? = null

    override fun doInvoke(receiver: Any?, completion: Any?): Any? {
        // Each invocation runs on a new copy, so repeated invocations never share started or
        // value.
        return (createCopy(completion as Continuation<Any?>, receiver) as ClockPollLoop).doResume(Unit)
    }

    override fun createCopy(completion: Continuation<Any?>, receiver: Any?): Continuation<Any?> {
        // The copy normalizes any nonzero kind to 1.
        val copy = when (kind.toInt()) {
            0 -> ClockPollLoop(owner, completion, 0)
            else -> ClockPollLoop(owner, completion, 1)
        }
        copy.value = receiver
        return copy
    }

    override fun doResume(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val scope = value as CoroutineScope?
                if (started) {
                    // Here collection has already finished, so the only work left is to rethrow a
                    // failed result.
                    Utils.throwOnFailure(result)
                    return Unit
                }
                Utils.throwOnFailure(result)
                val flow = owner.store.data
                val collector = SettingsCollector(owner, scope, 4)
                value = null
                started = true
                // If collectWith returns the suspended marker, doResume runs again later with
                // started true.
                if (flow.collectWith(collector, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            else -> {
                val scope = value as CoroutineScope?
                if (started) {
                    Utils.throwOnFailure(result)
                } else {
                    Utils.throwOnFailure(result)
                    // An inactive scope ends the body before any polling is done.
                    if (!CoroutineBuilders.isActive(scope)) {
                        return Unit
                    }
                    value = scope
                    started = true
                    // The first poll happens only after the first 100 ms delay.
                    if (ScrollAndPadding.delay(100L, this) === suspended) {
                        return suspended
                    }
                }
                // Polls every 100 ms while the scope stays active.
                do {
                    val ticker = owner.ticker
                    if (ticker != null) {
                        val now = SystemClock.elapsedRealtime()
                        val period = ticker.period
                        var ticks = 0
                        // With an OFF period, ticks stays 0 and the deadline is not touched.
                        if (period !== ReminderPeriod.OFF) {
                            // This catches up on every missed deadline. For example, with next =
                            // 1000, millis() = 300 and now = 1700, the deadline steps through 1000,
                            // 1300 and 1600. That leaves next = 1900 and ticks = 3.
                            while (true) {
                                val next = ticker.deadline
                                if (now < next) {
                                    break
                                }
                                ticker.deadline = period.millis() + next
                                ticks++
                            }
                        }
                        if (ticks > 0) {
                            // Any tick pushes the cue end to 5000 ms after now.
                            owner.cueEndTime = 5000L + now
                        }
                        val state = owner.state
                        // Compare-and-set retry: on a lost race the new state is rebuilt from the
                        // latest value. The cooldown is clamped at 0 once the cue end has passed.
                        while (true) {
                            val current = state.value
                            val elapsed = now - owner.startTime
                            val remaining = ticker.remaining(now)
                            val cooldown = owner.cueEndTime - now
                            // The new state adds ticks to current.reminderCount, so catching up on
                            // 3 missed deadlines raises it by 3 in a single update.
                            if (state.compareAndSwap(
                                    current,
                                    ScreenState.copy(current, false, null, 0, 0, null, remaining,
                                        if (cooldown < 0L) 0L else cooldown, current.reminderCount + ticks, elapsed, null,
                                        false, 1567)
                                )
                            ) {
                                break
                            }
                        }
                    }
                    // The loop stops once the scope is no longer active, after the latest state
                    // has been published.
                    if (!CoroutineBuilders.isActive(scope)) {
                        return Unit
                    }
                    value = scope
                    started = true
                } while (ScrollAndPadding.delay(100L, this) !== suspended)
                // Reached when the delay suspends. The next resume has started set, so it skips
                // setup and re-enters the loop.
                return suspended
            }
        }
    }
}
