/*
 * Picks the accessories chooser's fragment for a display key: a category list or an item list, by
 * the key's mode. The inherited createFragment then gives it the key and the targeted controller
 * as arguments.
 */
package chooseritems

import androidx.fragment.app.Fragment
import app.catalog.key.DisplayItemKey
import app.catalog.key.DisplayMode
import app.navigation2.NavigationManagerProvider
import app.search.Screen
import app.search.ValueReceiver
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.categories.ChooserCategoryAccessories
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItemsAccessories

/**
 * Navigation of the accessories chooser: the categories of a section, then the items of a category.
 */
class ChooserAccessoryNavigation(
    containerId: Int,
    listener: ValueReceiver,
    navigationManagerProvider: NavigationManagerProvider,
    screen: Screen,
) : ChooserNavigationOwner(containerId, listener, navigationManagerProvider, screen) {

    /**
     * Builds a new fragment on every call; as the when has no else, a new display mode needs its
     * own branch here.
     */
    override fun newFragment(key: DisplayItemKey): Fragment = when (key.displayMode) {
        DisplayMode.CATEGORIES_OF_SECTION -> ChooserCategoryAccessories()
        DisplayMode.ITEMS -> ChooserItemsAccessories()
    }
}
