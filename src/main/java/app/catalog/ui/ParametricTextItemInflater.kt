package app.catalog.ui

import android.view.LayoutInflater
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricDimensionsFragment

/**
 * Empties the dimensions grid, then adds one text input per required dimension, in the order of
 * the fragment's parameters.
 */
class ParametricTextItemInflater(
    private val fragment: CatalogParametricDimensionsFragment,
    private val inflater: LayoutInflater,
) : (GridViewHolder) -> Unit {
    override fun invoke(holder: GridViewHolder) {
        holder.getGridLayout().removeAllViews()
        holder.map.clear()
        fragment.parameters.forEach { dimension ->
            CatalogParametricDimensionsFragment.reloadParameter(fragment, inflater, dimension)
        }
    }
}
