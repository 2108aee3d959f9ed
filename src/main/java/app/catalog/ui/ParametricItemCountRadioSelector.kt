/*
 * Sets the door-count text on the list and empty views through the fragment. It then checks, in
 * the header radio group, the button whose id is the list view's id, so that option starts
 * selected.
 */
package app.catalog.ui

import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricItemCountOptissimeFragment

internal class ParametricItemCountRadioSelector(
  private val fragment: CatalogParametricItemCountOptissimeFragment,
) : (ParametricViewHolder) -> Unit {
  override fun invoke(holder: ParametricViewHolder) {
    CatalogParametricItemCountOptissimeFragment.setDoorCountText(fragment, holder.listView)
    CatalogParametricItemCountOptissimeFragment.setDoorCountText(fragment, holder.emptyView)
    holder.headerView.check(holder.listView.id)
  }
}
