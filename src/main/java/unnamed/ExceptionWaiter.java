package unnamed;

public final class ExceptionWaiter extends CancellingJobNode {
    public final CancellableContinuationBase waitQueue;

    public ExceptionWaiter(CancellableContinuationBase CancellableContinuationBase) {
        this.waitQueue = CancellableContinuationBase;
    }

    @Override
    public final void n(Throwable throwable) {
        JobBase job = this.l();

        CancellableContinuationBase waiter = this.waitQueue;

        Throwable wrappedException = waiter.r(job);
        // When y() holds, the continuation's slot is updated with compare-and-swap retries.
        if (waiter.y()) {
            DispatchedContinuation continuation = (DispatchedContinuation) waiter.h;
            long offset = DispatchedContinuation.l;

            retry:
            while (true) {
                Object result = UnsafeAccess.a.getObjectVolatile(continuation, offset);
                Symbol marker = Brush.REUSABLE_CLAIMED;
                // The marker is replaced with the wrapped exception, and the method then returns
                // without calling l() or p().
                if (DrawStyle.i(result, marker)) {
                    // swap the marker for the exception
                    do {
                        if (UnsafeAccess.a.compareAndSwapObject(continuation, DispatchedContinuation.l, marker, wrappedException))
                            return;
                    } while (UnsafeAccess.a.getObjectVolatile(continuation, offset) == marker);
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
                    if (UnsafeAccess.a.compareAndSwapObject(continuation, DispatchedContinuation.l, result, null))
                        break retry;
                } while (UnsafeAccess.a.getObjectVolatile(continuation, offset) == result);
            }
        }
        waiter.l(wrappedException);
        if (!waiter.y()) waiter.p();
    }
}
