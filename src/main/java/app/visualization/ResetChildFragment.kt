/*
 * Has the same (controller, fragment manager) shape as the removal objects, but only asks the
 * controller to replace its child fragment with null.
 */
package app.visualization

import androidx.fragment.app.FragmentManager

internal object ResetChildFragment : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(
        childController: ToolViewController,
        childFragmentManager: FragmentManager,
    ) {
        childController.replaceChildFragment(null)
    }
}
