// Stand-in for kotlinx CancellableContinuationImpl, with its delegate, reuse check, cancel and detach open to callers.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public class CancellableContinuationBase extends CancellableContinuationImpl<Object> {
    public final Continuation delegateContinuation;

    public CancellableContinuationBase(Continuation delegate, int mode) {
        super(delegate, mode);
        delegateContinuation = delegate;
    }

    public final Throwable cancellationCauseFor(JobBase job) {
        return getContinuationCancellationCause(job);
    }

    /**
     * kotlinx also requires a reusable resume mode; this stub checks only the delegate's reusable
     * slot.
     */
    public final boolean isReusable() {
        return delegateContinuation instanceof DispatchedContinuation && ((DispatchedContinuation) delegateContinuation).reusableSlot != null;
    }

    public final void cancelWith(Throwable cause) {
        cancel(cause);
    }

    public final void detachFromParent() {
        detachChild$kotlinx_coroutines_core();
    }
}
