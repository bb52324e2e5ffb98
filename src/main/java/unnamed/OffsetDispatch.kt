/*
 * Packs offsetX and offsetY into one long and hands it to OffsetWriter.write together with
 * owner.values, and suspends whenever that write suspends.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class OffsetDispatch(
    val owner: OffsetTarget,
    val offsetX: Float,
    val offsetY: Float,
    completion: Continuation<Any?>?
) : CoroutineLambda(2, completion), Lambda2 {

    var started: Boolean = false

    override fun doInvoke(receiver: Any?, completion: Any?): Any? {
        // Each invocation runs on a new copy, and the receiver is ignored.
        return (createCopy(completion as Continuation<Any?>, receiver) as OffsetDispatch).doResume(Unit)
    }

    override fun createCopy(completion: Continuation<Any?>, receiver: Any?): Continuation<Any?> {
        return OffsetDispatch(owner, offsetX, offsetY, completion)
    }

    override fun doResume(result: Any?): Any? {
        // When the write has suspended, the resume only rethrows a failed result.
        if (started) {
            Utils.throwOnFailure(result)
        } else {
            Utils.throwOnFailure(result)
            // Both offsets packed into one long, x in the high 32 bits.
            val packed = (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xFFFFFFFFL)
            started = true
            if (OffsetWriter.write(owner.values, packed, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
