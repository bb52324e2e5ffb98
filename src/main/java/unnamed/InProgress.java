/*
 * A transition state carrying the latest NavigationEvent, with equality decided by that event
 * alone. toString always reports a fixed direction of -1.
 */
package unnamed;

public final class InProgress extends NavigationEventTransitionState {
    public final NavigationEvent latestEvent;

    public InProgress(NavigationEvent latestEvent) {
        super();
        this.latestEvent = latestEvent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other != null) && (InProgress.class == other.getClass())) {
                InProgress that = (InProgress) other;
                return Nodes.areEqual(this.latestEvent, that.latestEvent);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash comes only from latestEvent, matching equals, offset by -31. For example, an
        // event hash of 100 gives 69.
        return latestEvent.hashCode() - 31;
    }

    @Override
    public final String toString() {
        return "InProgress(latestEvent=" + latestEvent + ", direction=-1)";
    }
}
