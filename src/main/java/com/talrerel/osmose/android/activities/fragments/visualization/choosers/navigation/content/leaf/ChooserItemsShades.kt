/*
 * Leaf chooser for shades: the layout is never mini, but photo size, round photos and column count
 * can vary, and it also overrides defaultCount.
 */
package com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf

import app.chooser.actions.NoShadeLabel
import y5.PhotoStyle
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigationShades
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.server.Catalog

class ChooserItemsShades : ChooserItems_Base(ChooserNavigationShades.getKey()) {

  override val title by lazy(NoShadeLabel(this))

  override fun usesMiniLayout() = false

  override fun getPhotoStyle(catalog: Catalog): PhotoStyle = catalog.shadesPhotoStyle()

  /**
   * A boolean resource decides whether shade photos are round, so it can differ by resource
   * configuration.
   */
  override fun usesCircularPhotos() = resources.getBoolean(R.bool.display_circular_shade_photos)

  /**
   * Photos still shrink in mini mode, even though usesMiniLayout is always false.
   */
  override fun usesMiniPhotos() = isMiniMode

  override fun getColumnCount() =
    requireContext().resources.getInteger(
      if (isMiniMode) R.integer.part_chooser_mini_shades_recyclers_columns
      else R.integer.part_chooser_shades_recyclers_columns
    )

  /**
   * The shade margin dimension, converted to whole pixels, is read again on each access.
   */
  override val defaultCount: Int
    get() = resources.getDimensionPixelOffset(R.dimen.part_chooser_shade_margins)

  companion object
}
