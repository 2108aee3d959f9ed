/*
 * Finds the parametric dimensions grid in the holder; the cast throws if that view is not a
 * GridLayout.
 */
package app.catalog.ui

import androidx.gridlayout.widget.GridLayout
import com.talrerel.osmose.android.seguin.R

internal class ParametricDimensionsGridLookup(private val dimensionsHolder: GridViewHolder) : () -> GridLayout {
  override fun invoke(): GridLayout =
    dimensionsHolder.findView(R.id.fragment_parametric_dimensions_grid) as GridLayout
}
