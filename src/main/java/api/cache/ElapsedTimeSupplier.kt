/*
 * Returns ProgressClock.elapsedRealtime() minus the start read from startRef on each call.
 */
package api.cache

import kotlin.jvm.internal.Ref

internal class ElapsedTimeSupplier(val startRef: Ref.LongRef) : () -> Long {
    override fun invoke(): Long = ProgressClock.elapsedRealtime() - startRef.element
}
