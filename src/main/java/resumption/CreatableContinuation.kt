package resumption

import kotlin.coroutines.Continuation

/**
 * A suspend lambda that can build the continuation running its own body, so starting it needs no
 * wrapper.
 */
interface CreatableContinuation {
    /** The continuation running the body of a lambda without argument, completing [completion]. */
    fun create(completion: Continuation<*>): Continuation<Any?>

    /** The continuation running the body with [value] as its argument, completing [completion]. */
    fun create(value: Any?, completion: Continuation<*>): Continuation<Any?>
}
