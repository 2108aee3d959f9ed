/*
 * Adds each number to a shared running sum and returns how many thresholds that crossed, advancing
 * the threshold by ProgressClock.nextStep() per crossing.
 */
package api.cache

import kotlin.jvm.internal.Ref

internal class ThresholdCounter(val sum: Ref.LongRef, val threshold: Ref.DoubleRef) : (Number) -> Int {
    override fun invoke(numberAdded: Number): Int {
        sum.element += numberAdded.toLong()
        var thresholdTests = 0
        // With sum 25, threshold 10 and steps of 10: 10 and 20 are crossed, so it returns 2 and
        // leaves the threshold at 30.
        while (threshold.element <= sum.element) {
            ++thresholdTests
            threshold.element = threshold.element + ProgressClock.nextStep()
        }
        return thresholdTests
    }
}
