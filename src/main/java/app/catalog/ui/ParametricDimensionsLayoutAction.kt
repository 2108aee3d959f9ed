package app.catalog.ui

import android.view.LayoutInflater
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricDimensionsFragment

/**
 * Lays out the niche dimensions step once its view exists: one input per required dimension in
 * the grid, then the radio group of the optional settings.
 */
class ParametricDimensionsLayoutAction(
    private val fragment: CatalogParametricDimensionsFragment,
    private val inflater: LayoutInflater,
) : (GridViewHolder) -> Unit {
    override fun invoke(holder: GridViewHolder) {
        CatalogParametricDimensionsFragment.rebuildLayout(fragment, inflater)
        CatalogParametricDimensionsFragment.rebuildParameters(fragment, inflater)
    }
}
