package chooseritems

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.catalog.key.DisplayItemKey
import app.chooser.view.NavigationItemArguments
import app.navigation2.HierarchyItem
import app.navigation2.NavigationHierarchy
import app.navigation2.NavigationManagerProvider
import app.search.Screen
import app.search.ValueReceiver
import app.ui.screens.OpeningMode
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.ChooserConfigurableTargets

/**
 * Navigation of a chooser controller: one fragment for each [DisplayItemKey], shown in the
 * container [containerId]. This one, for the targets screen, shows the configurable targets;
 * the shade, accessory and theme navigations show their own lists.
 */
open class ChooserNavigationOwner(
    containerId: Int,
    listener: ValueReceiver,
    navigationManagerProvider: NavigationManagerProvider,
    screen: Screen,
) : NavigationHierarchy(containerId, listener, navigationManagerProvider, screen) {

    /**
     * The fragment listing what [key] shows, before it gets its arguments.
     */
    open fun newFragment(key: DisplayItemKey): Fragment = ChooserConfigurableTargets()

    final override fun createFragment(item: HierarchyItem): Fragment {
        val key = item as DisplayItemKey
        val fragment = newFragment(key)
        val arguments = Bundle()
        // The fragment reads its item back, and finds its controller through the targeted screen.
        NavigationItemArguments.putNavigationItem(arguments, key)
        BaseFragment.putModeAndController(arguments, OpeningMode.NORMAL, targetedController)
        fragment.arguments = arguments
        return fragment
    }

    /**
     * For example "ChooserNavigation_ITEMS_3_12_CHOOSER_SHADES" for the items of category 12 in
     * section 3. A missing id leaves its slot empty.
     */
    override fun getKey(item: HierarchyItem): String {
        val key = item as DisplayItemKey
        return "ChooserNavigation_" + key.displayMode.name + "_" + (key.categoryId ?: "") + "_" +
            (key.sectionId ?: "") + "_" + targetedController.name
    }
}
