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
        onCancel(cause);
    }

    public abstract void onCancel(Throwable cause);

    public final JobBase ownerJob() {
        return (JobBase) getJob();
    }
}
