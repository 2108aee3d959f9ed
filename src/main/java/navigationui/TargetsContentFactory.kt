package navigationui

import app.catalog.key.DisplayItemKey
import app.catalog.key.DisplayMode
import app.configurator.chooser.FilterTab
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigationTargets

/**
 * The content of the configurable targets navigation: the targets of the tab type it was opened
 * with (its "ChooserNavigationTabType" argument; all targets without one).
 */
class TargetsContentFactory(private val navigation: ChooserNavigationTargets) : () -> DisplayItemKey {
    override fun invoke(): DisplayItemKey {
        val tabType = navigation.arguments?.getSerializable("ChooserNavigationTabType") as FilterTab?
        return DisplayItemKey(DisplayMode.ITEMS, filter = tabType ?: FilterTab.ALL)
    }
}
