// Stand-in for Compose's PointerInputEventHandler: a suspending pointer-input handler.
package androidx.compose.ui.input.pointer;

public interface PointerInputEventHandler {
    Object invoke(unnamed.InputScope scope, kotlin.coroutines.Continuation continuation);
}
