package suspension

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The StartContinuation of a restricted suspend function, whose completion has no context: it
 * runs in EmptyCoroutineContext and is never intercepted.
 */
class RestrictedStartContinuation(
    block: Function1<Continuation<Any?>, Any?>,
    completion: Continuation<Any?>,
) : Continuation<Any?> {
    private val start = StartContinuation(completion, EmptyCoroutineContext, block)

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        start.resumeWith(result)
    }
}
