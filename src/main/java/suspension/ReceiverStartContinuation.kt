package suspension

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Starts a suspend function with a receiver when first resumed, as StartContinuation does: [block]
 * runs on [receiver] and [completion] receives its outcome.
 */
class ReceiverStartContinuation<R>(
    completion: Continuation<Any?>,
    override val context: CoroutineContext,
    block: Function2<R, Continuation<Any?>, Any?>,
    receiver: R,
) : Continuation<Any?> {
    private val start = StartContinuation(completion, context) { continuation -> block.invoke(receiver, continuation) }

    override fun resumeWith(result: Result<Any?>) {
        start.resumeWith(result)
    }
}
