package resumption

import kotlin.coroutines.Continuation

/**
 * A continuation that can be wrapped by its context's interceptor, so that it resumes on the
 * interceptor's thread.
 */
interface InterceptableContinuation {
    /** This continuation as intercepted by its context, or null when it has no interceptor. */
    fun intercepted(): Continuation<Any?>?
}
