/*
 * Shows the catalog for a CatalogItem carried in the launching intent under CATALOG_ITEM_KEY.
 * onCreate adds a CatalogFragment only when none is registered under the tag. onNewIntent swaps in
 * the new intent and always adds a fresh fragment. onStart and onNewIntent both pick the toolbar
 * section from the item's display mode. The help menu, shown unless a boolean resource disables
 * it, maps the current navigation state to one of three help paths.
 */
package com.talrerel.osmose.android.activities

import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.home.CatalogFragmentState
import app.model.listing.ContentKind
import app.navigation.CatalogNavigator
import app.navigation4.Section
import app.navigation4.ToolbarConfig
import app.search.Screen
import app.ui.getSerializableShim
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.seguin.R

class CatalogActivity : BaseActivity() {

  public override fun getControllers(): ArrayList<Screen> {
    return super.getControllers().apply {
      add(Screen.CATALOG_IN_ACTIVITY)
      add(Screen.DATASHEET_IN_ACTIVITY)
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Passing false keeps a fragment restored under the tag, so the intent is only read when none
    // exists.
    showCatalogFragment(needToCreateFragment = false)
    if (!resources.getBoolean(R.bool.disable_app_navigation_help)) {
      setMenu(R.menu.help)
    }
  }

  public override fun onResume() {
    super.onResume()
    AnalyticsTracker.checkPage(AnalyticsScreen.CATALOG)
  }

  public override fun onStart() {
    setNavigationFromIntent()
    super.onStart()
  }

  public override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // setIntent must come first because both helpers below read `intent`, and without it they
    // would still see the old item.
    setIntent(intent)
    showCatalogFragment(true)
    setNavigationFromIntent()
  }

  fun showCatalogFragment(needToCreateFragment: Boolean) {
    if (supportFragmentManager.findFragmentByTag(CATALOG_FRAGMENT_TAG) == null
      || needToCreateFragment) {
      val catalogItem =
        intent.getSerializableShim(
          CATALOG_ITEM_KEY,
          CatalogItem::class
        )
      // This throws IllegalStateException when the extra is missing, so every launch must put a
      // CatalogItem under CATALOG_ITEM_KEY.
      checkNotNull(catalogItem) { "Could not retrieve $CATALOG_ITEM_KEY serializable value." }
      addFragment(
        fragment = CatalogFragment.newInstance(
          containerId = 0,
          screen = Screen.CATALOG_IN_ACTIVITY,
          isRestoring = false,
          catalogItem = catalogItem
        ),
        tag = CATALOG_FRAGMENT_TAG
      )
    }
  }

  fun setNavigationFromIntent() {
    val catalogItem = intent.getSerializableShim(CATALOG_ITEM_KEY, CatalogItem::class)
    // A missing item makes the left side null, which is not equal, so it falls to the catalog
    // toolbar, and only SEARCH_RESULTS gets the search one.
    if (catalogItem?.displayMode == ContentKind.SEARCH_RESULTS) {
      setToolbarConfig(ToolbarConfig.create(Section.SEARCH))
    } else {
      setToolbarConfig(ToolbarConfig.create(Section.CATALOG))
    }
  }

  public override fun onMenuItemClick(menu: MenuItem): Boolean {
    when (menu.itemId) {
      R.id.menu_open_help -> {
        val controller = getController(Screen.CATALOG_IN_ACTIVITY) as CatalogFragmentState
        val currentState = controller.navigationState()
        // A null stateHolder gives a null item through the safe call, but a current item that is
        // not a CatalogItem throws on the cast.
        val currentItem = currentState.stateHolder?.currentItem as CatalogItem?
        val path: String =
          if (currentItem == null) {
            CATALOG_CATEGORY_HELP_PATH
          } else if (
            currentItem.displayMode == ContentKind.ALL_CHILDREN ||
            currentItem.category?.hasChildItems() == true
          ) {
            CATALOG_FURNITURE_LIST_HELP_PATH
          } else {
            when (currentItem.displayMode) {
              ContentKind.DATASHEET -> DATASHEET_HELP_PATH
              else -> CATALOG_CATEGORY_HELP_PATH
            }
          }
        openHelp(path)
        return true
      }
      else -> return super.onMenuItemClick(menu)
    }
  }

  companion object {
    /**
     * This key is public so that launching code can store the item under the same name read here.
     */
    const val CATALOG_ITEM_KEY = "CATALOG_ITEM_KEY"
    private const val CATALOG_FRAGMENT_TAG = "CatalogFragmentTag"
    private const val CATALOG_CATEGORY_HELP_PATH = "CATALOG_SCREEN_CATEGORY_ID"
    private const val CATALOG_FURNITURE_LIST_HELP_PATH = "CATALOG_SCREEN_FURNITURES_ID"
    private const val DATASHEET_HELP_PATH = "FURNITURE_SCREEN_VISUALIZE_ID"

    /**
     * The catalog navigation, as Java callers reach it through the activity.
     */
    @JvmField
    val companion: CatalogNavigator = CatalogNavigator

    /**
     * Opens the catalog screen on [catalogItem].
     */
    fun startCatalog(activity: Activity, catalogItem: CatalogItem) =
      CatalogNavigator.startCatalog(activity, catalogItem)
  }
}
