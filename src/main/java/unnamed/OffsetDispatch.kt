package unnamed

class OffsetDispatch(
    val owner: eq0,
    val offsetX: Float,
    val offsetY: Float,
    completion: gh?
) : dx0(2, completion), iu {

    var started: Boolean = false

    override fun d(receiver: Any?, completion: Any?): Any? {
        return (m(completion as gh, receiver) as OffsetDispatch).o(Unit)
    }

    override fun m(completion: gh, receiver: Any?): gh {
        // The receiver is not carried into the copy.
        return OffsetDispatch(owner, offsetX, offsetY, completion)
    }

    override fun o(result: Any?): Any? {
        if (started) {
            o10.x(result)
        } else {
            o10.x(result)
            // Both offsets packed into one long, x in the high 32 bits.
            val packed = (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xFFFFFFFFL)
            started = true
            if (aq0.a(owner.V, packed, this) === wh.COROUTINE_SUSPENDED) {
                return wh.COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
