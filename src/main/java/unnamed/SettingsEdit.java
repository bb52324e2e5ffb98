/*
 * Runs one settings edit as a resumable coroutine body. The first step hands the task to the
 * holder and may suspend, and the second step returns the resumed result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A settings edit as a coroutine body: hands the task to the store through ObjectHolder's store role. */
public final class SettingsEdit extends ContinuationImpl implements Collector {
    final ObjectHolder store;
    final Collector task;
    int label;

    public SettingsEdit(ObjectHolder store, Collector task, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.task = task;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Each launch gets a fresh copy whose label starts at 0.
        return ((SettingsEdit) create((Continuation) completion, scope)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation continuation, Object value) {
        return new SettingsEdit(store, task, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed result is rethrown here before any step runs.
        Utils.throwOnFailure(result);
        return label++ == 0 ? store.collect(task, this) : result;
    }
}
