@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.flow

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

/**
 * The coroutine of a producer, which is also its channel: what the body sends is received from
 * it. The channel closes when the body ends (with the failure, when it fails), and cancelling the
 * coroutine cancels the channel.
 */
class ConfirmAction<E>(
    parentContext: CoroutineContext,
    private val sink: Channel<E>
) : AbstractCoroutine<Unit>(parentContext, true, true), ProducerScope<E>, Channel<E> by sink {

    override val isActive: Boolean
        get() = super.isActive

    override val channel: SendChannel<E>
        get() = this

    override fun onCompleted(value: Unit) {
        sink.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        val processed = sink.close(cause)
        if (!processed && !handled) {
            handleCoroutineException(context, cause)
        }
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Binary compatibility")
    override fun cancel(cause: Throwable?): Boolean {
        cancelInternal(CancellationException("Producer was cancelled", cause))
        return true
    }

    override fun cancel(cause: CancellationException?) {
        if (isCancelled) return
        cancelInternal(cause ?: CancellationException("Producer was cancelled"))
    }

    override fun cancelInternal(cause: Throwable) {
        val exception = cause as? CancellationException ?: CancellationException(cause.message, cause)
        sink.cancel(exception)
        cancelCoroutine(exception)
    }
}
