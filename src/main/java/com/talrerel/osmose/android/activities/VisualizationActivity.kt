/*
 * Hosts the full-screen visualization and also acts as the callbacks for a libGDX
 * AndroidFragmentApplication. System bars are hidden before the base onCreate, and again each time
 * the window regains focus. The main visualization fragment is added only on a fresh start.
 * handledScreens lists the visualization screens, some of them gated by ModelConfiguration flags.
 * reset rebuilds the activity through recreate, and exit forwards to the controller registered for
 * Screen.VISUALIZATION.
 */
package com.talrerel.osmose.android.activities

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.badlogic.gdx.backends.android.AndroidFragmentApplication
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigationAccessories
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigationShades
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigationTargets
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigationThemes
import app.home.ConfiguratorFragment as AppConfiguratorController
import app.search.Screen
import app.data.DataLayer
import app.navigation.ActivityInsetsListener
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.configuration.ModelConfiguration

abstract class VisualizationActivity : BaseActivity(),
  AndroidFragmentApplication.Callbacks {
  /**
   * Adds to the base list. Bookmarks, datasheet and album screens are added only when their
   * ModelConfiguration flags are on, and the chooser navigation keys go in alongside the Screen
   * values.
   */
  final override fun handledScreens(): ArrayList<Screen> = super.handledScreens().apply {
    DataLayer.versionData
    if (ModelConfiguration.isConfiguratorBookmarksEnabled) add(Screen.BOOKMARKS_IN_VISUALIZATION)
    add(Screen.CATALOG_IN_VISUALIZATION)
    add(Screen.COLLECTION_IN_VISUALIZATION)
    DataLayer.versionData
    if (ModelConfiguration.isConfiguratorDatasheetEnabled) {
      add(Screen.CATALOG_DATASHEET_IN_VISUALIZATION)
      add(Screen.DATASHEET_IN_VISUALIZATION)
    }
    if (ModelConfiguration.isConfiguratorAlbumEnabled) {
     add(Screen.ALBUM)
    }
    add(Screen.CATALOG_REPLACEMENT_IN_VISUALIZATION)
    add(Screen.DATASHEET_IN_ACTIVITY)
    add(Screen.MULTI_CATALOG_DATASHEET_IN_VISUALIZATION)
    add(Screen.MULTI_CATALOG_IN_VISUALIZATION)
    add(Screen.MULTI_CATALOG_REPLACEMENT_IN_VISUALIZATION)
    add(Screen.PROJECTS_IN_ACTIVITY)
    add(ChooserNavigationAccessories.key)
    add(ChooserNavigationShades.key)
    add(ChooserNavigationTargets.key)
    add(ChooserNavigationThemes.key)
    add(Screen.RECAP_CART)
    add(Screen.RECAP_ALL)
    add(Screen.SENDER_IN_ACTIVITY)
    add(Screen.SETTINGS_IN_VISUALIZATION)
    add(Screen.VISUALIZATION)
  }

  // Full screen activity
  fun hideSystemBars() {
    val decorView = window.decorView
    // Below API 30 the deprecated systemUiVisibility flags are used. IMMERSIVE_STICKY keeps the
    // bars hidden after a swipe briefly reveals them.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      @Suppress("DEPRECATION")
      decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          or View.SYSTEM_UI_FLAG_FULLSCREEN
          or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    } else {
      // When no insets controller is available, the bars are left as they are.
      val controller = ViewCompat.getWindowInsetsController(decorView) ?: return
      // A swipe shows the bars only transiently, and they hide again without further calls.
      controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      controller.hide(WindowInsetsCompat.Type.systemBars())
    }
  }

  final override fun onCreate(savedInstanceState: Bundle?) {
    // Called before super.onCreate so the window is already full screen when the base class sets
    // up its views.
    this.hideSystemBars()

    super.onCreate(savedInstanceState)

    // Insets applied to the decor view are routed to an ActivityInsetsListener bound to this
    // activity.
    window.decorView.setOnApplyWindowInsetsListener(ActivityInsetsListener(this))

    // A null bundle means a fresh start. After recreation the fragment manager restores the
    // existing fragment, and adding another would duplicate it.
    if (savedInstanceState == null) {
      addFragment(VisualizationMainFragment(), "MainVisualizationFragmentTag")
    }

    // In screenshot-generator mode the screen stays on while this window is visible.
    if (ModelConfiguration.isScreenshotGenerator) {
      window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
  }

  final override fun isFullScreen(): Boolean = true

  final override fun isVisualizationActivity(): Boolean = true

  final override fun onMenuItemClick(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.menu_open_help -> { openHelp("CONFIGURATOR_SCREEN_ID"); true }
      else -> super.onMenuItemClick(item)
    }
  }

  final override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    // Bars shown while focus was elsewhere are hidden again when focus returns; losing focus
    // changes nothing.
    if (hasFocus) this.hideSystemBars()
  }

  /**
   * Reloads the scene (the configurator's settings changed): with [recreate] the activity is
   * created again, which builds the visualization and its scene anew.
   */
  fun reset(recreate: Boolean) {
    // With false, nothing happens.
    if (recreate) recreate()
  }

  /**
   * The cast throws if the controller for Screen.VISUALIZATION is not a ConfiguratorFragment,
   * which is imported here as AppConfiguratorController.
   */
  final override fun exit() {
    (controllerFor(Screen.VISUALIZATION) as AppConfiguratorController).exit()
  }

  companion object
}
