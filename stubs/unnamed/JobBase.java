// Stand-in for kotlinx JobSupport with initParentJob open to callers.
package unnamed;

import kotlinx.coroutines.Job;

public class JobBase extends Deferred {
    public JobBase(boolean active) {
        super(active);
    }

    public final void attachToParent(Job parent) {
        initParentJob(parent);
    }
}
