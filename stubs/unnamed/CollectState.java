// Stand-in for DataStore's preferences edit block: runs the edit on a mutable copy, then freezes it.
package unnamed;

import java.util.LinkedHashMap;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Runs the edit block once on a copy of the incoming preferences map, then freezes and returns
 * that copy; the constructor ignores its byte argument.
 */
public final class CollectState extends ContinuationImpl implements Collector, Lambda2 {
    final Collector transform;
    MutablePreferences prefs;
    int label;

    public CollectState(Collector transform, Continuation continuation, byte kind) {
        super(2, continuation);
        this.transform = transform;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        return ((CollectState) create((Continuation) completion, value)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object doInvoke(Object value, Object completion) {
        return invoke(value, completion);
    }

    @Override
    public Continuation create(Continuation continuation, Object value) {
        CollectState s = new CollectState(transform, continuation, (byte) 0);
        s.prefs = new MutablePreferences(new LinkedHashMap(((MutablePreferences) value).map));
        return s;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label++ == 0 && transform.invoke(prefs, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        prefs.freeze();
        return prefs;
    }
}
