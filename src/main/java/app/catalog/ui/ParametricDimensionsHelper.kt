package app.catalog.ui

import java.math.BigDecimal

/**
 * Range checks of the niche dimension inputs.
 */
class ParametricDimensionsHelper {
    /**
     * True when [value] lies between the input's minimum and maximum, both included. A missing
     * value is never in range.
     */
    fun isInRange(holder: DimensionInputHolder, value: BigDecimal?): Boolean =
        value != null && value >= holder.minimum && value <= holder.maximum

    companion object {
        @JvmStatic
        fun isValueInRange(
            helper: ParametricDimensionsHelper,
            holder: DimensionInputHolder,
            value: BigDecimal?,
        ): Boolean = helper.isInRange(holder, value)
    }
}
