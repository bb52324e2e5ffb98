package unnamed

import android.os.SystemClock

class ClockPollLoop(
    val owner: vr0,
    completion: gh?,
    val kind: Byte
) : dx0(2, completion), iu {
    var started: Boolean = false

    var value: Any? = null

    override fun d(receiver: Any?, completion: Any?): Any? {
        return (m(completion as gh, receiver) as ClockPollLoop).o(Unit)
    }

    override fun m(completion: gh, receiver: Any?): gh {
        // kind chooses which of the two bodies runs. The copy keeps kind and carries the receiver
        // in value.
        val copy = when (kind.toInt()) {
            0 -> ClockPollLoop(owner, completion, 0)
            else -> ClockPollLoop(owner, completion, 1)
        }
        copy.value = receiver
        return copy
    }

    override fun o(result: Any?): Any? {
        val owner = this.owner
        val suspended = wh.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val scope = value as vh?
                if (started) {
                    o10.x(result)
                    return Unit
                }
                o10.x(result)
                val flow = owner.b.g as kk0
                val collector = im(owner, scope, 4)
                value = null
                started = true
                if (flow.d(collector, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            else -> {
                val scope = value as vh?
                if (started) {
                    o10.x(result)
                } else {
                    o10.x(result)
                    // Returns before the first 100 ms delay if the scope is already inactive.
                    if (!x3.z(scope)) {
                        return Unit
                    }
                    value = scope
                    started = true
                    if (j11.j(100L, this) === suspended) {
                        return suspended
                    }
                }
                // Polls every 100 ms while the scope stays active.
                do {
                    val ticker = owner.h
                    if (ticker != null) {
                        val now = SystemClock.elapsedRealtime()
                        val period = ticker.b as bi
                        var ticks = 0
                        // With OFF the deadline never advances and ticks stays 0.
                        if (period !== bi.OFF) {
                            // This catches up on every missed deadline. For example, with next =
                            // 1000, a() = 300 and now = 1700, the deadline steps through 1000,
                            // 1300 and 1600. That leaves next = 1900 and ticks = 3.
                            while (true) {
                                val next = ticker.a
                                if (now < next) {
                                    break
                                }
                                ticker.a = (ticker.b as bi).a() + next
                                ticks++
                            }
                        }
                        if (ticks > 0) {
                            // Any tick pushes owner.j to 5000 ms after now.
                            owner.j = 5000L + now
                        }
                        val state = owner.l
                        // Compare-and-set retry: on a lost race the new state is rebuilt from the
                        // latest value. The cooldown is clamped at 0 once owner.j has passed.
                        while (true) {
                            val current = state.value
                            val currentState = current as qr0
                            val elapsed = now - owner.i
                            val remaining = ticker.c(now)
                            val cooldown = owner.j - now
                            if (state.h(
                                    current,
                                    qr0.a(currentState, false, null, 0, 0, null, remaining,
                                        if (cooldown < 0L) 0L else cooldown, currentState.h + ticks, elapsed, null,
                                        false, 1567)
                                )
                            ) {
                                break
                            }
                        }
                    }
                    if (!x3.z(scope)) {
                        return Unit
                    }
                    value = scope
                    started = true
                } while (j11.j(100L, this) !== suspended)
                return suspended
            }
        }
    }
}
