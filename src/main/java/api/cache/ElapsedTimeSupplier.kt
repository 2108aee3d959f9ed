package api.cache

import kotlin.jvm.internal.w_2

internal class ElapsedTimeSupplier(val startRef: w_2) : () -> Long {
    /**
     * Time elapsed since the start held in startRef.a, on the ProgressClock clock.
     */
    override fun invoke(): Long = ProgressClock.elapsedRealtime() - startRef.a
}
