/*
 * Leaf chooser for accessories: it supplies the photo style, grid columns and photo sizing that
 * ChooserItems_Base uses to lay out its items, and it keys all of it on the inherited isMiniMode
 * flag.
 */
package com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf

import app.chooser.actions.NoAccessoryLabel
import y5.PhotoStyle
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigationAccessories
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.server.Catalog

class ChooserItemsAccessories : ChooserItems_Base(ChooserNavigationAccessories.getKey()) {

  override val title by lazy(NoAccessoryLabel(this))

  override fun usesMiniLayout() = isMiniMode

  override fun getPhotoStyle(catalog: Catalog): PhotoStyle = catalog.accessoriesPhotoStyle()

  /**
   * Accessory photos are never shown round, unlike shades.
   */
  override fun usesCircularPhotos() = false

  override fun usesMiniPhotos() = isMiniMode

  /**
   * The mini accessories column integer is used when isMiniMode is true, and the regular one
   * otherwise; in the base's single-column mode spanCount ignores this value and uses 1.
   */
  override fun getColumnCount() =
    requireContext().resources.getInteger(
      if (isMiniMode) R.integer.part_chooser_mini_accessories_recyclers_columns
      else R.integer.part_chooser_accessories_recyclers_columns
    )

  companion object
}
