/*
 * Copies the door count and door size of the radio button checked in the header into the
 * parametric cache as the item count and item width.
 */
package app.catalog.ui

import android.widget.RadioButton
import app.catalog.ParametricSetting
import app.home.CatalogFragmentState
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricItemCountOptissimeFragment

internal class ParametricItemCountSelectionHandler(private val fragment: CatalogParametricItemCountOptissimeFragment) :
  (ParametricViewHolder) -> Unit {
  override fun invoke(holder: ParametricViewHolder) {
    holder.run {
      val checkedRadioButton =
        headerView.findViewById<RadioButton>(headerView.checkedRadioButtonId)
      // With nothing checked, checkedRadioButtonId is -1 and findViewById returns null, so both
      // values are null and the cache receives null for both settings.
      val doorWidth =
        checkedRadioButton?.let { fragment.getOptissimeDoorSize(it) }
      val doorCount =
        checkedRadioButton?.let { fragment.getOptissimeDoorCount(it) }
      // Override controller item width / count
      (fragment.controller3!! as CatalogFragmentState).parametricState.cache.setItemValue(
        ParametricSetting.ITEM_COUNT,
        doorCount,
      )
      (fragment.controller3!! as CatalogFragmentState).parametricState.cache.setItemValue(ParametricSetting.ITEM_WIDTH, doorWidth?.toInt())
    }
  }
}
