package chooseritems

import androidx.fragment.app.Fragment
import app.catalog.key.DisplayItemKey
import app.navigation2.NavigationManagerProvider
import app.search.Screen
import app.search.ValueReceiver
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItemsThemes

/**
 * Navigation of the theme chooser: themes have no categories, so every item shows the theme list.
 */
class ChooserThemeNavigation(
    containerId: Int,
    listener: ValueReceiver,
    navigationManagerProvider: NavigationManagerProvider,
    screen: Screen,
) : ChooserNavigationOwner(containerId, listener, navigationManagerProvider, screen) {

    override fun newFragment(key: DisplayItemKey): Fragment = ChooserItemsThemes()
}
