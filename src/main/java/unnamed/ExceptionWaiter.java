package unnamed;

public final class ExceptionWaiter extends CancellingJobNode {
    public final CancellableContinuationBase waiter;

    public ExceptionWaiter(CancellableContinuationBase waiter) {
        this.waiter = waiter;
    }

    @Override
    public final void onCancel(Throwable throwable) {
        Throwable wrappedException = waiter.cancellationCauseFor(this.ownerJob());
        // When the waiter is reusable, the continuation's slot is updated with compare-and-swap retries.
        if (waiter.isReusable()) {
            DispatchedContinuation continuation = (DispatchedContinuation) waiter.delegateContinuation;

            retry:
            while (true) {
                Object result = UnsafeAccess.UNSAFE.getObjectVolatile(continuation, DispatchedContinuation.SLOT_OFFSET);
                Symbol marker = Brush.REUSABLE_CLAIMED;
                // The marker is replaced with the wrapped exception, and the method then returns
                // without cancelling or detaching the waiter.
                if (Nodes.areEqual(result, marker)) {
                    // swap the marker for the exception
                    do {
                        if (UnsafeAccess.UNSAFE.compareAndSwapObject(continuation, DispatchedContinuation.SLOT_OFFSET, marker, wrappedException))
                            return;
                    } while (UnsafeAccess.UNSAFE.getObjectVolatile(continuation, DispatchedContinuation.SLOT_OFFSET) == marker);
                    // The slot changed between reads, so the new value is read again.
                    continue;
                }
                // An exception is already stored, so the method returns without signalling.
                if (result instanceof Throwable) {
                    // Already failed.
                    return;
                }
                // Any other value is cleared to null, after which cancelWith and detachFromParent still run.
                do {
                    if (UnsafeAccess.UNSAFE.compareAndSwapObject(continuation, DispatchedContinuation.SLOT_OFFSET, result, null))
                        break retry;
                } while (UnsafeAccess.UNSAFE.getObjectVolatile(continuation, DispatchedContinuation.SLOT_OFFSET) == result);
            }
        }
        waiter.cancelWith(wrappedException);
        if (!waiter.isReusable()) waiter.detachFromParent();
    }
}
