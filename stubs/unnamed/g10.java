// Stand-in for kotlinx JobNode: a handler run when its k10 job starts cancelling.
package unnamed;

import kotlinx.coroutines.JobNode;

public abstract class g10 extends JobNode {
    @Override
    public boolean getOnCancelling() {
        return true;
    }

    @Override
    public void invoke(Throwable cause) {
        n(cause);
    }

    public abstract void n(Throwable cause);

    public final k10 l() {
        return (k10) getJob();
    }
}
