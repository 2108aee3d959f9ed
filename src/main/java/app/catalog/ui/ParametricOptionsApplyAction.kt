package app.catalog.ui

import app.home.CatalogFragmentState
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricDimensionsFragment

/**
 * Writes the typed dimensions into the controller's parametric cache. A value out of its input's
 * range, or no value, removes the dimension, so it counts as missing. Values in range are also
 * kept in the shared cache, which later screens fall back to.
 */
class ParametricOptionsApplyAction(
    private val fragment: CatalogParametricDimensionsFragment,
) : (GridViewHolder) -> Unit {
    override fun invoke(holder: GridViewHolder) {
        val cache = (fragment.controller3 as CatalogFragmentState?)?.parametricState?.cache ?: return
        holder.map.forEach { (dimension, input) ->
            val value = input.input.parseValue(false)
            if (ParametricDimensionsHelper.isValueInRange(
                    CatalogParametricDimensionsFragment.dimensionsHelper, input, value)
            ) {
                cache.dimensions[dimension] = value!!
                CatalogParametricDimensionsFragment.sharedCache[dimension] = value
            } else {
                cache.dimensions.remove(dimension)
            }
        }
    }
}
