package navigation

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigation_Base

/**
 * Brings a chooser navigation back to its first item, once the navigation is attached to its
 * controller.
 */
class ResetNavigationAction(private val navigation: ChooserNavigation_Base) : () -> Unit {
    override fun invoke() {
        // Nothing happens when the navigation is already at its root.
        navigation.getModelConfiguration().stateHolder?.goBack(true)
    }
}
