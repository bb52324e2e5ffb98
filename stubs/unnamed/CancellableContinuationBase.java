// Stand-in for kotlinx CancellableContinuationImpl, with its delegate, reuse check, cancel and detach open to callers.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public class CancellableContinuationBase extends CancellableContinuationImpl<Object> {
    public final Continuation h;

    public CancellableContinuationBase(Continuation delegate, int mode) {
        super(delegate, mode);
        h = delegate;
    }

    public final Throwable r(JobBase job) {
        return getContinuationCancellationCause(job);
    }

    public final boolean y() {
        return h instanceof DispatchedContinuation && ((DispatchedContinuation) h).s != null;
    }

    public final void l(Throwable cause) {
        cancel(cause);
    }

    public final void p() {
        detachChild$kotlinx_coroutines_core();
    }
}
