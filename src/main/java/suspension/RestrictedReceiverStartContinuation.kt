package suspension

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The ReceiverStartContinuation of a restricted suspend function, whose completion has no
 * context: it runs in EmptyCoroutineContext and is never intercepted.
 */
class RestrictedReceiverStartContinuation<R>(
    block: Function2<R, Continuation<Any?>, Any?>,
    receiver: R,
    completion: Continuation<Any?>,
) : Continuation<Any?> {
    private val start = ReceiverStartContinuation(completion, EmptyCoroutineContext, block, receiver)

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        start.resumeWith(result)
    }
}
