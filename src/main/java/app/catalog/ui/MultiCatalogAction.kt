package app.catalog.ui

import app.home.MultiCatalogController
import com.talrerel.osmose.android.activities.fragments.catalog.MultiCatalogFragment

/**
 * Runs [update] on the multi-catalog tab bar with the fragment's controller, once the bar is there.
 * Nothing happens while the fragment has no controller (before attach or after detach).
 */
class MultiCatalogAction(
    private val fragment: MultiCatalogFragment,
    private val update: (CatalogTopNavigation, MultiCatalogController) -> Unit,
) : (CatalogTopNavigation) -> Unit {
    override fun invoke(navigation: CatalogTopNavigation) {
        MultiCatalogFragment.withController(fragment) { update(navigation, it) }
    }
}
