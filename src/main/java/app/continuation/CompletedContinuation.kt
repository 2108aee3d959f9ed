package app.continuation

/**
 * Result of a completed continuation together with its cancellation state.
 */
internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: app.continuation.AttributeFactory? = null,
    @JvmField val onCancellation: ((cause: kotlin.Throwable) -> kotlin.Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: kotlin.Throwable? = null
)
