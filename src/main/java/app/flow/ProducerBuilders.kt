/*
 * Builds producer coroutines that are read as a ReceiveChannel. Each builder creates a Channel and
 * merges the scope's context with the extra context. It wraps both in a ConfirmAction, starts the
 * block with that object as both receiver and completion, and returns the object as the channel.
 * awaitClose is called inside such a block to suspend until the channel closes and then run
 * cleanup.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.flow

import kotlinx.coroutines.CoroutineStart as ConfirmationClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow as ScriptConfiguration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Job as JobElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Always uses SUSPEND overflow and DEFAULT start, so senders wait on a full buffer and the block
 * is scheduled at once. A capacity of 0 gives a rendezvous channel.
 */
@Suppress("FunctionName")
public fun <T> produceChannel(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    block: PublicationChannelPicker<T>
): ReceiveChannel<T> {
    val channel = Channel<T>(capacity, ScriptConfiguration.SUSPEND)
    val newContext = scope.newCoroutineContext(context)
    val coroutine = ConfirmAction(newContext, channel)
    ConfirmationClickListener.DEFAULT.invoke(block, coroutine, coroutine)
    return coroutine
}

@Suppress("FunctionName")
public fun <T> produceChannelWith(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: ScriptConfiguration = ScriptConfiguration.SUSPEND,
    start: ConfirmationClickListener = ConfirmationClickListener.DEFAULT,
    onCompletion: Function1<Throwable?, Unit>? = null,
    block: PublicationChannelPicker<T>
): ReceiveChannel<T> {
    val channel = Channel<T>(capacity, onBufferOverflow)
    val newContext = scope.newCoroutineContext(context)
    val coroutine = ConfirmAction(newContext, channel)
    // The handler is attached before start so that it is registered before the block can run or
    // finish.
    onCompletion?.let { coroutine.invokeOnCompletion(it) }
    start.invoke(block, coroutine, coroutine)
    return coroutine
}

public suspend fun awaitClose(scope: BaseController, block: Function0<Unit>) {
    // The Job in the calling context must be the producer object passed in, compared by identity.
    if (coroutineContext[JobElement.Key] !== scope) {
        error("awaitClose() can only be invoked from the producer context")
    }
    try {
        // Suspends until the channel is closed
        suspendCancellableCoroutine<Any?> { cont ->
            scope.invokeOnClose(ProjectController(cont))
        }
    } finally {
        // Runs both on a normal close and when the wait is cancelled, because it sits in finally.
        block.invoke()
    }
}
