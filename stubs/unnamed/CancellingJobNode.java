// Stand-in for kotlinx JobNode: a handler run when its JobBase job starts cancelling.
package unnamed;

import kotlinx.coroutines.JobNode;

public abstract class CancellingJobNode extends JobNode {
    @Override
    public boolean getOnCancelling() {
        return true;
    }

    @Override
    public void invoke(Throwable cause) {
        n(cause);
    }

    public abstract void n(Throwable cause);

    public final JobBase l() {
        return (JobBase) getJob();
    }
}
