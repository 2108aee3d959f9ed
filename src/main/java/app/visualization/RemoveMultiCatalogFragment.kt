/*
 * Removes the panel that AddConfigurationCatalog or AddDatasheetCatalog added; with no tagged
 * fragment no transaction is opened.
 */
package app.visualization

import androidx.fragment.app.FragmentManager

/**
 * Removes the fragment tagged "MultiCatalogFragmentTag", if there is one.
 */
object RemoveMultiCatalogFragment : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(
        controller: ToolViewController,
        fragmentManager: FragmentManager,
    ) {
        // The same fragment manager serves the lookup and the transaction.
        fragmentManager.findFragmentByTag("MultiCatalogFragmentTag")?.let { multiCatalogFragment ->
            controller.beginTransaction(fragmentManager, false).remove(multiCatalogFragment).commitNow()
        }
    }
}
