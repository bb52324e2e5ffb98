// Stand-in for androidx.navigationevent's NavigationEventTransitionState: the base class InProgress extends.
package unnamed;

public abstract class NavigationEventTransitionState {
}
