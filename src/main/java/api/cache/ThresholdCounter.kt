package api.cache

import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.x_2

internal class ThresholdCounter(val sum: x_2, val threshold: Ref.DoubleRef) : (Number) -> Int {
    override fun invoke(numberAdded: Number): Int {
        sum.a += numberAdded.toLong()
        var thresholdTests = 0
        // One addition may cross several thresholds; each one counts and advances the threshold.
        while (threshold.element <= sum.a) {
            ++thresholdTests
            threshold.element = threshold.element + ProgressClock.nextStep()
        }
        return thresholdTests
    }
}
