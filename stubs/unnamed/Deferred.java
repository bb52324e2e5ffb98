// Stand-in for kotlinx JobSupport with its state readable.
package unnamed;

import kotlinx.coroutines.JobSupport;

public class Deferred extends JobSupport {
    public Deferred(boolean active) {
        super(active);
    }

    public final Object getState() {
        return getState$kotlinx_coroutines_core();
    }
}
