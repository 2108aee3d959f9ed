/*
 * Removes the fragment tagged "MultiCatalogFragmentTag" in the same way as
 * ClearMultiCatalogFragment, through the controller's transaction.
 */
package app.visualization

import androidx.fragment.app.FragmentManager

internal object RemoveMultiCatalogFragment2 : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(
        childController: ToolViewController,
        childFragmentManager: FragmentManager,
    ) {
        val dorraRen = childFragmentManager.findFragmentByTag(
            "MultiCatalogFragmentTag",
        )
        // A missing fragment is skipped; commitNow applies the removal synchronously.
        dorraRen?.let { fragment ->
            childController.beginTransaction(childFragmentManager, false)
                .remove(fragment)
                .commitNow()
        }
    }
}
