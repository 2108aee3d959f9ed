package app.home

import app.catalog.CatalogScreen
import app.catalog.CatalogTab
import app.catalog.CatalogView
import app.search.Screen
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.catalog.MultiCatalogFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.seguin.R
import app.catalog.ui.ButtonStateUpdater

/**
 * Displays several catalogs through tabs, according to the bottom display configuration
 * and [isBottomMenuUi].
 */
class MultiCatalogController(
    parent: Screen,
) :
    BaseFragment2(parent),
    CatalogScreen {

    var currentTab: CatalogTab? by ObservableSelectionProperty(this, 0)

    var catalogTabItem: CatalogItem? by ObservableSelectionProperty(this, 1)
    var collectionTabItem: CatalogItem? by ObservableSelectionProperty(this, 2)
    var bookmarksTabItem: CatalogItem? by ObservableSelectionProperty(this, 3)

    /**
     * Search query forwarded to the catalog views.
     */
    private var searchQuery: String? = null

    /**
     * If this fragment is displayed on bottom menu.
     */
    var bottomDisplay = false

    /**
     * If this fragment displays tabs pinned, or scrollable.
     */
    var pinnedTabs = false

    /**
     * Indicates if this fragment has any tabs.
     */
    var hasTabs = false

    val availableTabs = SelectionHolder()
    private val tabs = ArrayList<CatalogTab>()

    /** The tabs shown (the same list as [getSelectedTabs2]), as the tab item observers read it. */
    @JvmField
    val selectedTabs: ArrayList<CatalogTab> = tabs
    /**
     * A tab missing from tabOrder gets index -1 and sorts first. Example: CATALOG against
     * COLLECTION gives 0 - 2 = -2, so CATALOG comes first.
     */
    private val order = Comparator<CatalogTab> { p1, p2 ->
        val tabOrder = arrayOf(
            CatalogTab.CATALOG,
            CatalogTab.BOOKMARKS,
            CatalogTab.COLLECTION,
        )
        val idx1 = tabOrder.indexOf(p1)
        val idx2 = tabOrder.indexOf(p2)
        idx1 - idx2
    }
    private var tabAnimations: Pair<Int, Int> =
        Pair(R.anim.slide_in_right_fast, R.anim.slide_out_right_fast)

    override fun attachActivity(activity: BaseActivity) {
        this.activity = activity

        bottomDisplay =
            activity.resources.getBoolean(R.bool.configurator_catalog_bottom_display)
        // Pinned only in the bottom-menu UI when the catalog is not itself at the bottom; either
        // mode gives tabs.
        pinnedTabs = isBottomMenuUi() && !bottomDisplay
        hasTabs = isBottomMenuUi() || bottomDisplay

        val backButtonSize = activity.resources
            .getDimensionPixelOffset(R.dimen.navigation_back_button_size)
        // Adding the tabs having an item.
        if (catalogTabItem != null) {
            // The order of these calls does not matter, because addTab re-sorts with order.
            addTab(CatalogTab.CATALOG)
        }
        if (bookmarksTabItem != null) {
            addTab(CatalogTab.BOOKMARKS)
        }
        if (collectionTabItem != null) {
            addTab(CatalogTab.COLLECTION)
        }
    }

    private fun removeSelectedTab(tab: CatalogTab) {
        // Only a tab that was actually present changes the selection or notifies views.
        if (tabs.remove(tab)) {
            if (currentTab == tab) {
                // If the removed tab was current, another tab from the remaining list becomes
                // current.
                currentTab = tabs.firstOrNull()
            }
            availableTabs.selected.forEach {
                (it as CatalogView).setAvailableTabs(removed = tab)
            }
        }
    }

    fun addTab(tab: CatalogTab) {
        // Adding a duplicate does nothing, so views hear only about new tabs.
        if (!tabs.contains(tab)) {
            tabs.add(tab)
            // Re-sorting after each add keeps CATALOG, BOOKMARKS, COLLECTION order.
            tabs.sortWith(order)
            availableTabs.selected.forEach {
                (it as CatalogView).setAvailableTabs(added = tab)
            }
        }
    }

    /** The tabs this catalog shows, in tab order (CATALOG, BOOKMARKS, COLLECTION). */
    fun getSelectedTabs2(): List<CatalogTab> = tabs

    /** The search query forwarded to the catalog views. */
    @JvmName("currentSearchQuery")
    fun getSearchQuery(): String? = searchQuery

    fun setSearchQuery(query: String?) {
        searchQuery = query
        // pinnedTabs already implies hasTabs, so the flag is true when tabs are pinned or the
        // catalog is at the bottom.
        availableTabs.selected.forEach {
            (it as MultiCatalogFragment).runAfterAttach(
                ButtonStateUpdater(
                    searchQuery,
                    (pinnedTabs && hasTabs) || bottomDisplay,
                ),
            )
        }
    }

    companion object {
        /** The animations of [controller]'s next tab change (enter, exit). */
        @JvmStatic
        fun setTabAnimations(controller: MultiCatalogController, animations: Pair<Int, Int>) {
            controller.tabAnimations = animations
        }

        /** The catalog views told of [controller]'s tabs. */
        @JvmStatic
        fun getListeners(controller: MultiCatalogController): SelectionHolder = controller.availableTabs

        /** Takes [tab] out of [controller]'s tabs (see the instance method). */
        @JvmStatic
        fun removeSelectedTab(controller: MultiCatalogController, tab: CatalogTab) = controller.removeSelectedTab(tab)

        /** Adds [tab] to [controller]'s tabs (see addTab). */
        @JvmStatic
        fun addTabStatic(controller: MultiCatalogController, tab: CatalogTab) = controller.addTab(tab)
    }
}
