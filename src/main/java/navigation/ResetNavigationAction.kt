package navigation

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigation_Base

/**
 * Brings a chooser navigation back to its first item, once the navigation is attached to its
 * controller: the first page of what the chooser has loaded (see ChooserNavigation_Base.firstPage).
 */
class ResetNavigationAction(private val navigation: ChooserNavigation_Base) : () -> Unit {
    override fun invoke() {
        val data = navigation.getModelConfiguration()
        val hierarchy = data.stateHolder ?: return
        val first = navigation.firstPage()
        // Nothing loaded yet: back to the root item, if any.
        if (first == null) hierarchy.goBack(true) else hierarchy.navigateTo(first)
        // The chooser shows its content: a later load reloads its items.
        data.isExpanded = first != null

    }
}
