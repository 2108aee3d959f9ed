/*
 * Shows a chooser for a configuration target in the right toolbox container. For a selected target
 * it reuses the fragment already tagged DorraRenFragmentTag and only updates that fragment's
 * target. Otherwise a new Chooser_Container gets the target as a serialized argument under
 * ToolChooserTargetKey and replaces whatever the container holds.
 */
package app.visualization

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.configurator2.TargetSelection
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import com.talrerel.osmose.android.seguin.R.id as ViewIds

class ShowDorraRen(
    private val target: TargetSelection
) : (ToolViewController, FragmentManager) -> Unit {

    override fun invoke(
        controller: ToolViewController,
        fragmentManager: FragmentManager
    ) {
        // An existing chooser is only reused for a selected target
        val existing = if (target.isSelected) {
            fragmentManager
                .findFragmentByTag("DorraRenFragmentTag")
        } else {
            null
        }
        // A found fragment must be a Chooser_Container or the cast throws. For an unselected
        // target the lookup is skipped, so an existing chooser is replaced rather than updated.
        if (existing != null) {
            (existing as Chooser_Container).setConfigurationTarget(target)
        } else {
            // replace, unlike the add used by the catalog actions, removes fragments already in
            // the container before adding this one under DorraRenFragmentTag.
            Chooser_Container()
                .apply {
                    this.arguments = Bundle().apply {
                        this.putSerializable(
                            "ToolChooserTargetKey",
                            target
                        )
                    }
                }
                .let { freshContainer ->
                    controller
                        .beginTransaction(fragmentManager, false)
                        .replace(
                            ViewIds.visualization_toolbox_right_container,
                            freshContainer,
                            "DorraRenFragmentTag"
                        )
                        .commitNow()
                }
        }
    }
}
