/*
 * Makes the stored tab the controller's current tab. CatalogControllerBinder's tab buttons run it
 * on click.
 */
package app.catalog.ui

import app.catalog.CatalogTab
import app.home.MultiCatalogController

class TabSelectionSetter(
    private val tab: CatalogTab
) : (MultiCatalogController) -> Unit {

    override fun invoke(controller: MultiCatalogController) {
        controller.currentTab = tab
    }
}
