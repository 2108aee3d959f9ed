package app.catalog.ui

import android.view.View
import app.home.MultiCatalogController
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment
import com.talrerel.osmose.android.activities.fragments.catalog.MultiCatalogFragment
import com.talrerel.osmose.android.seguin.R

/**
 * Puts the catalogue fragment of the current tab in the multi-catalogue container, in place of the
 * one shown before; without one (a tab that has none), the container is emptied and hidden. A tab
 * change slides the new content in, while opening the catalogue shows it at once.
 */
class ContentUpdate(
    private val openCatalog: Boolean,
    private val controller: MultiCatalogController,
    private val catalogFragment: CatalogFragment?,
    private val fragment: MultiCatalogFragment,
    private val nav: CatalogTopNavigation,
) : () -> Unit {
    override fun invoke() {
        val manager = fragment.childFragmentManager
        val transaction = manager.beginTransaction()
        if (!openCatalog) {
            transaction.setCustomAnimations(R.anim.slide_in_right_fast, R.anim.slide_out_right_fast)
        }
        if (catalogFragment != null) {
            transaction.replace(R.id.multi_catalog_container, catalogFragment, controller.currentTab?.name)
        } else {
            manager.findFragmentById(R.id.multi_catalog_container)?.let { transaction.remove(it) }
        }
        transaction.commitAllowingStateLoss()
        nav.mainButton.visibility = if (catalogFragment != null) View.VISIBLE else View.GONE
    }
}
