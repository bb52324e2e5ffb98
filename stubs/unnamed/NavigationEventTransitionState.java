// Stand-in for kotlin's Result.throwOnFailure, on an open base class (InProgress extends it).
package unnamed;

public abstract class NavigationEventTransitionState {
    public static void x(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
