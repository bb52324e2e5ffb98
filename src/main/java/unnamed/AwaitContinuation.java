/*
 * A continuation that waits on a Deferred. When it is cancelled, it reports the deferred's own
 * failure if there is one, and otherwise the job's cancellation exception.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Job;

public final class AwaitContinuation extends AbstractContinuation {
    public final Deferred deferred;

    public AwaitContinuation(Continuation continuation, Deferred deferred) {
        super(1, continuation);
        this.deferred = deferred;
    }

    @Override
    public final Throwable getCancellationCause(Job job) {
        // The checks run in order: an exception in a Completed state comes first, then the cause
        // of CompletedExceptionally, and the job's exception only as a last resort.
        Object state = this.deferred.getState();
        Throwable exception;
        if ((state instanceof Completed) && (exception = ((Completed) state).getException()) != null) {
            return exception;
        }
        if (state instanceof CompletedExceptionally) {
            return ((CompletedExceptionally) state).cause;
        }
        return job.getCancellationException();
    }

    @Override
    public final String debugName() {
        return "AwaitContinuation";
    }
}
