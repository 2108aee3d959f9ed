/*
 * Removes the fragment tagged camera_fragment_tag from the given manager and commits synchronously
 * with commitNow. When no fragment has that tag, nothing happens.
 */
package app.visualization

import androidx.fragment.app.FragmentManager

internal object RemoveCameraFragmentOperation : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(
        operator: ToolViewController,
        fragmentManager: FragmentManager,
    ) {
        val onChargeFragment =
            fragmentManager.findFragmentByTag("camera_fragment_tag")
        if (onChargeFragment != null) {
            fragmentManager
                .beginTransaction()
                .remove(onChargeFragment)
                .commitNow()
        }
    }
}
