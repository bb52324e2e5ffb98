package unnamed;

public final class ExceptionWaiter extends g10 {
    public final eb waitQueue;

    public ExceptionWaiter(eb eb) {
        this.waitQueue = eb;
    }

    @Override
    public final void n(Throwable throwable) {
        k10 job = this.l();

        eb waiter = this.waitQueue;

        Throwable wrappedException = waiter.r(job);
        // When y() holds, the continuation's slot is updated with compare-and-swap retries.
        if (waiter.y()) {
            rl continuation = (rl) waiter.h;
            long offset = rl.l;

            retry:
            while (true) {
                Object result = q7.a.getObjectVolatile(continuation, offset);
                bp marker = s71.d;
                // The marker is replaced with the wrapped exception, and the method then returns
                // without calling l() or p().
                if (k00.i(result, marker)) {
                    // swap the marker for the exception
                    do {
                        if (q7.a.compareAndSwapObject(continuation, rl.l, marker, wrappedException))
                            return;
                    } while (q7.a.getObjectVolatile(continuation, offset) == marker);
                    // The slot changed between reads, so the new value is read again.
                    continue;
                }
                // An exception is already stored, so the method returns without signalling.
                if (result instanceof Throwable) {
                    // Already failed.
                    return;
                }
                // Any other value is cleared to null, after which l() and p() still run.
                do {
                    if (q7.a.compareAndSwapObject(continuation, rl.l, result, null))
                        break retry;
                } while (q7.a.getObjectVolatile(continuation, offset) == result);
            }
        }
        waiter.l(wrappedException);
        if (!waiter.y()) waiter.p();
    }
}
