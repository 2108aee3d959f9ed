/*
 * Leaf chooser for themes, which reuses the shades photo style and turns off the mini layout, mini
 * photos and round photos.
 */
package com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf

import app.chooser.actions.NoThemesLabel
import app.chooser.actions.ThemeColumnsCount
import y5.PhotoStyle
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigationThemes
import com.talrerel.osmose.core.model.objects.server.Catalog

class ChooserItemsThemes : ChooserItems_Base(ChooserNavigationThemes.getKey()) {

  override val title by lazy(NoThemesLabel(this))

  override fun getPhotoStyle(catalog: Catalog): PhotoStyle = catalog.shadesPhotoStyle()

  /**
   * ThemeColumnsCount computes this once, on first read, so getColumnCount returns the same value
   * for the life of the chooser.
   */
  private val columns by lazy(ThemeColumnsCount(this))

  override fun getColumnCount(): Int = columns

  override fun usesMiniLayout() = false

  override fun usesCircularPhotos() = false

  override fun usesMiniPhotos() = false

  companion object
}
