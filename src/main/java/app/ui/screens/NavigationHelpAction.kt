package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.BaseFragment

/**
 * Posted once a fragment has started: lets it show its help screens (onPrepare), if it is still
 * attached.
 */
class NavigationHelpAction(
    private val fragment: BaseFragment<*>
) : () -> Unit {
    override fun invoke() {
        if (fragment.isAdded) {
            fragment.onPrepare()
        }
    }
}
