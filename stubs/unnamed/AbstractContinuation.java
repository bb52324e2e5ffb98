// Stand-in for kotlinx CancellableContinuationImpl's overridable cancellation cause and name.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public abstract class AbstractContinuation extends CancellableContinuationBase {
    public AbstractContinuation(int mode, Continuation delegate) {
        super(delegate, mode);
    }

    public abstract Throwable getCancellationCause(Job job);

    public abstract String debugName();

    @Override
    public Throwable getContinuationCancellationCause(Job parent) {
        return getCancellationCause(parent);
    }

    @Override
    protected String nameString() {
        return debugName();
    }
}
