/*
 * Category chooser for the screen keyed by ChooserNavigationShades.getKey(); the base class
 * handles everything except item selection and the title.
 */
package com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.categories

import app.bootstrap.ServiceLocator
import app.chooser2.NoShadeTextProvider
import app.dorraren.ChooserItemList
import app.dorraren.ChooserItemsSupplier
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigationShades

class ChooserCategoryShades : ChooserCategories_Base(ChooserNavigationShades.getKey()) {

  override fun selectItems(
    selectedItems: List<*>,
    itemList: ChooserItemList
  ): List<*> {
    val configurationManager = ServiceLocator.router.configurationManager
    // Same delegation as the accessories categories, except that the manager gets a
    // ChooserItemsSupplier over the same manager and list.
    return configurationManager.selectItems(
      itemList,
      selectedItems,
      ChooserItemsSupplier(configurationManager, itemList)
    )
  }

  /**
   * NoShadeTextProvider builds the title on first read, and it is kept after that.
   */
  override val title by lazy(NoShadeTextProvider(this))

  companion object
}
