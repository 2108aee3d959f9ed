/*
 * Removes the fragment from the controller's availableTabs.selected, undoing the add made in
 * MultiCatalogTabsRestorer.
 */
package app.catalog.ui

import app.home.MultiCatalogController
import com.talrerel.osmose.android.activities.fragments.catalog.MultiCatalogFragment

class ListenerRemover(
    private val fragment: MultiCatalogFragment
) : (MultiCatalogController) -> Unit {

    override fun invoke(controller: MultiCatalogController) {
        controller.availableTabs.selected.remove(fragment)
    }
}
