package app.continuation

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Result of a continuation that completed with an exception.
 */
internal open class CompletedExceptionally(
    @JvmField val cause: kotlin.Throwable,
    handled: Boolean = false
) {
    /**
     * Kept as an Int flag, 1 handled and 0 not, because the updater needs a volatile int field
     * named exactly "_handled".
     */
    @Volatile
    private var _handled = if (handled) 1 else 0

    override fun toString(): kotlin.String = "${this::class.java.simpleName}[$cause]"

    companion object {
        // Atomic access to [_handled], looked up by its field name.
        @JvmField
        val handledUpdater: AtomicIntegerFieldUpdater<CompletedExceptionally> =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }
}
