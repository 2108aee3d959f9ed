/*
 * Removes the fragment tagged "DorraRenFragmentTag" from the given child fragment manager, in a
 * transaction the controller opens.
 */
package app.visualization

import androidx.fragment.app.FragmentManager

internal object RemoveDorraRenFragment : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(
        childController: ToolViewController,
        childFragmentManager: FragmentManager,
    ) {
        val dorraRen = childFragmentManager.findFragmentByTag(
            "DorraRenFragmentTag",
        )
        // When no fragment has that tag, nothing happens; commitNow finishes the removal before
        // returning.
        dorraRen?.let { fragment ->
            childController.beginTransaction(childFragmentManager, false)
                .remove(fragment)
                .commitNow()
        }
    }
}
