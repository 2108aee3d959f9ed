/*
 * Category chooser for the screen keyed by ChooserNavigationAccessories.getKey(); the base class
 * does the layout, refresh and selection work, and this class supplies only the item-selection
 * step and the title.
 */
package com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.categories

import app.bootstrap.ServiceLocator
import app.chooser2.NoAccessoryTextProvider
import app.dorraren.ChooserItemList
import app.dorraren.ChooserItemsLoader
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigationAccessories

class ChooserCategoryAccessories : ChooserCategories_Base(ChooserNavigationAccessories.getKey()) {

  override fun selectItems(selectedItems: List<*>, itemList: ChooserItemList): List<*> {
    val configurationManager = ServiceLocator.router.configurationManager
    // The router's configuration manager makes the choice, using a ChooserItemsLoader over that
    // same manager and item list.
    return configurationManager.selectItems(
      itemList,
      selectedItems,
      ChooserItemsLoader(configurationManager, itemList)
    )
  }

  override val title by lazy(NoAccessoryTextProvider(this))

  companion object
}
