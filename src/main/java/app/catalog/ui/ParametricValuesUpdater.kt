/*
 * Writes a starting value into each parametric dimension input. The controller's cached value is
 * used when it is in range and nonzero; otherwise the shared cache, or failing that the field's
 * default. Hint animation is turned off while the text is set and back on afterwards.
 */
package app.catalog.ui

import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricDimensionsFragment
import app.home.CatalogFragmentState
import java.math.BigDecimal
import app.catalog.ui.GridViewHolder as ContactFormViews

class ParametricValuesUpdater(
    private val fragment: CatalogParametricDimensionsFragment,
) : (ContactFormViews) -> Unit {
    override fun invoke(writeDimensions: ContactFormViews) {
        writeDimensions.map.forEach { (dimension, holder) ->
            holder.inputLayout.setHintAnimationEnabled(false)

            var currentValue: BigDecimal? =
                (fragment.controller3!! as CatalogFragmentState).parametricState.cache.getDimension(dimension)
            val helper = CatalogParametricDimensionsFragment.dimensionsHelper
            // Zero is treated like an out-of-range value. For example, a cached 0 moves on to the
            // shared value, and if that is out of range the field's default is used.
            if (!ParametricDimensionsHelper.isValueInRange(helper, holder, currentValue) ||
                currentValue?.signum() == 0
            ) {
                // Fall back to the shared value, then to the field's default
                currentValue = CatalogParametricDimensionsFragment.sharedCache[dimension] as BigDecimal?
                if (!ParametricDimensionsHelper.isValueInRange(helper, holder, currentValue)) {
                    currentValue = holder.defaultValue
                }
            }

            if (currentValue != null) {
                holder.input.setValue(currentValue)
            } else {
                // With no value at all, the field is cleared.
                holder.input.text = null
            }
            holder.inputLayout.setHintAnimationEnabled(true)
            // This sits inside the loop, so filters are applied once per dimension, each time with
            // two empty sets.
            fragment.applyFilters(emptySet(), emptySet())
        }
    }
}
