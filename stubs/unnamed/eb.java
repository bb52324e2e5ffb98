// Stand-in for kotlinx CancellableContinuationImpl under its shrunk member names.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public class eb extends CancellableContinuationImpl<Object> {
    public final Continuation h;

    public eb(Continuation delegate, int mode) {
        super(delegate, mode);
        h = delegate;
    }

    public final Throwable r(k10 job) {
        return getContinuationCancellationCause(job);
    }

    public final boolean y() {
        return h instanceof rl && ((rl) h).s != null;
    }

    public final void l(Throwable cause) {
        cancel(cause);
    }

    public final void p() {
        detachChild$kotlinx_coroutines_core();
    }
}
