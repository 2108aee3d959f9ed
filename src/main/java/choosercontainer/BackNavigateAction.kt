package choosercontainer

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container

/** Back goes to the navigation of the displayed tab; false when no tab is displayed. */
class BackNavigateAction(private val container: Chooser_Container) : () -> Boolean {
    override fun invoke(): Boolean {
        val tab = container.displayedTab ?: return false
        return container.navigationFragmentFor(tab).handleBackPressed()
    }
}
