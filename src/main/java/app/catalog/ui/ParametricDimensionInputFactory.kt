/*
 * Adds one input row for a single dimension to a parametric dimensions grid. It inflates the row
 * and builds a DimensionInputHolder from the row's views, the dimension and the item's parametric
 * configuration. The row's hint is taken from that holder's label. The row is then placed in the
 * next free grid cell, and the holder is recorded in the holder's map under the dimension so later
 * code can look it up.
 */
package app.catalog.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.gridlayout.widget.GridLayout
import app.catalog.Dimension2 as Dimension
import app.catalog.ui.DimensionInputHolder as ContactFieldView
import com.google.android.material.textfield.TextInputLayout
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricDimensionsFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.DecimalEditText

internal class ParametricDimensionInputFactory(
  private val fragment: CatalogParametricDimensionsFragment,
  private val inflater: LayoutInflater,
  private val parameter: Dimension,
) : (GridViewHolder) -> Unit {
  override fun invoke(holder: GridViewHolder) {
    holder.getGridLayout().run {
      // The row is inflated against the grid but not attached, so it can be added below with
      // params built for GridLayout.
      val content = inflater.inflate(R.layout.item_parametric_dimensions_input, this, false)
      // The rows share their views' ids, so none restores a saved state (another row's hint and text):
      // each is filled from its dimension.
      content.isSaveFromParentEnabled = false
      val editText = content.findViewById<DecimalEditText>(R.id.item_parametric_dimensions_edittext)
      val inputLayout = content.findViewById<TextInputLayout>(R.id.item_parametric_dimensions_inputlayout)
      val editIcon = content.findViewById<View>(R.id.item_parametric_dimensions_icon_edit)
      val validateIcon = content.findViewById<View>(R.id.item_parametric_dimensions_icon_validate)
      val dimensions = fragment.catalogItem.parametricConfiguration!!
      val contactFieldView = ContactFieldView(content, inputLayout, editText, parameter, dimensions, CatalogParametricDimensionsFragment.isOptissime(fragment))
      inputLayout.hint = contactFieldView.label
      com.bumptech.glide.e.t0(editText, editIcon, validateIcon)
      val params = GridLayout.LayoutParams(content.layoutParams).apply {
        height = GridLayout.LayoutParams.WRAP_CONTENT
        // A width of 0 combined with the weight below makes rows split the free width evenly
        // rather than size to their content.
        width = 0
        columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f) // Each column takes 1 slot then takes remaining space
        rowSpec = GridLayout.spec(GridLayout.UNDEFINED)
        setGravity(Gravity.NO_GRAVITY)
      }
      addView(content, params)
      // Calling again for the same dimension replaces its map entry, while the earlier row stays
      // in the grid.
      holder.map[parameter] = contactFieldView
    }
  }
}
