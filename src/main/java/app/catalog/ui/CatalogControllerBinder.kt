/*
 * Binds a multi-catalog controller to the fragment's top navigation. It sizes the root view from
 * the controller's flags and wires each tab button to select its tab. It then pushes the
 * controller's selected tabs into the fragment and clears the fragment's pending flag.
 */
package app.catalog.ui

import android.view.View
import android.view.ViewGroup.LayoutParams
import app.home.MultiCatalogController
import app.catalog.CatalogTab
import com.talrerel.osmose.android.activities.fragments.catalog.MultiCatalogFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelButton

class CatalogControllerBinder(
    private val view: View,
    private val fragment: MultiCatalogFragment
) : (CatalogTopNavigation, MultiCatalogController) -> Unit {

    override fun invoke(holder: CatalogTopNavigation, controller: MultiCatalogController) {
        // The view fills the parent's width when tabs exist; otherwise it uses a fixed dimension
        // resource.
        view.layoutParams.width = if (controller.hasTabs) LayoutParams.MATCH_PARENT else holder.resources.getDimensionPixelOffset(R.dimen.visualization_catalog_width)
        // Pinned tabs make the view fill the parent's height; unpinned tabs make it wrap its
        // content.
        view.layoutParams.height = if (!controller.pinnedTabs) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT
        val entries: Map<CatalogTab, View> = holder.buttons
        for ((key, tabButton) in entries) {
            // Each button makes its own tab the current one on click.
            tabButton.setOnClickListener {
                MultiCatalogFragment.withController(fragment, TabSelectionSetter(key))
            }
        }
        // Calls setAvailableTabs once for each element returned by getSelectedTabs2, in order.
        controller.getSelectedTabs2().forEach(fragment::setAvailableTabs)
        fragment.setPendingFlag(false)
        // Passes the current search query back through its own setter, so whatever the setter does
        // runs again with the unchanged value.
        controller.setSearchQuery(controller.getSearchQuery())
    }
}
