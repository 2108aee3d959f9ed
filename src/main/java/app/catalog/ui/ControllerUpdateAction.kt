package app.catalog.ui

import android.view.View
import app.catalog.CatalogTab
import app.home.MultiCatalogController

/**
 * Shows the tab button of [shown] and hides the one of [hidden] in the multi-catalog tab bar.
 */
class ControllerUpdateAction(
    private val shown: CatalogTab?,
    private val hidden: CatalogTab?,
) : (CatalogTopNavigation, MultiCatalogController) -> Unit {
    override fun invoke(navigation: CatalogTopNavigation, controller: MultiCatalogController) {
        shown?.let { navigation.buttons[it]?.visibility = View.VISIBLE }
        hidden?.let { navigation.buttons[it]?.visibility = View.GONE }
    }
}
