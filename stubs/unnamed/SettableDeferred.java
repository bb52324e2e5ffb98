// Stand-in for kotlinx CompletableDeferred; its await suspends on an AwaitContinuation.
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationKt;
import kotlinx.coroutines.CompletedExceptionally;

public class SettableDeferred extends JobBase {
    public SettableDeferred(boolean active) {
        super(active);
    }

    @Override
    public boolean getOnCancelComplete$kotlinx_coroutines_core() {
        return true;
    }

    public final void completeWith(Object value) {
        if (value instanceof CompletionFailure) completeExceptionally(((CompletionFailure) value).cause);
        else complete(value);
    }

    public final boolean complete(Object value) {
        return makeCompleting$kotlinx_coroutines_core(value);
    }

    public final boolean completeExceptionally(Throwable cause) {
        return complete(new CompletedExceptionally(cause, false));
    }

    /**
     * This stub always suspends through a new AwaitContinuation and completion handler, while
     * kotlinx's await returns an already-completed value, or throws its failure, without
     * registering anything.
     */
    public final Object await(Continuation continuation) {
        AwaitContinuation c = new AwaitContinuation(IntrinsicsKt.intercepted(continuation), this);
        c.initCancellability();
        CancellableContinuationKt.disposeOnCancellation(c, invokeOnCompletion(t -> {
            Object s = getState();
            c.resumeWith(s instanceof CompletedExceptionally ? ResultKt.createFailure(((CompletedExceptionally) s).cause) : s);
            return kotlin.Unit.INSTANCE;
        }));
        return c.getResult();
    }
}
