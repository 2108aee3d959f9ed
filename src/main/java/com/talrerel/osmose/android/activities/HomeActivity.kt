/*
 * Runs the home screen: it clears the toolbar title, sets a back navigation label, adds the home
 * fragment once, and adds help and video menu entries when resource flags allow. handledScreens
 * declares the home and home-catalog screens this activity serves. resetHome reaches the home
 * controller through controllerFor. Toolbar configuration is set in onStart before the base class
 * starts, and each resume records the home page for analytics and binds error forwarding to the
 * activity's subscriptions.
 */
package com.talrerel.osmose.android.activities

import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import com.talrerel.osmose.android.activities.fragments.home.HomeFragment
import app.home.HomeController
import app.search.Screen
import app.navigation.ErrorForwarder
import app.navigation4.Section
import app.navigation4.ToolbarConfig
import app.ui.ActivityNavigator
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.videoplayer.VideoPlayer

import android.os.Bundle
import android.view.MenuItem

import java.util.ArrayList

abstract class HomeActivity : BaseActivity() {

  /**
   * Extends the base class list rather than replacing it, so screens handled by BaseActivity stay
   * handled.
   */
  final override fun handledScreens(): ArrayList<Screen> = super.handledScreens().apply {
    add(Screen.HOME)
    add(Screen.CATALOG_IN_HOME_PRIMARY)
    add(Screen.CATALOG_IN_HOME_SECONDARY)
  }

  final override fun resetHome() {
    val controller = controllerFor(Screen.HOME) as HomeController
    // Clearing runs only once the controller is ready; before that resetHome does nothing.
    if (controller.isReady) {
      controller.notifyPhotoPoint(null, null)
      controller.listeners.forEach { it.clearSelection() }
    }
  }

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // reset toolbar to empty title, default to back button
    setTitle("")
    val back = com.bumptech.glide.c_2.o(this, R.string.back)
    toolbarHolder?.let { it.updateNavigation(back, it.navigation) }

    // insert home fragment if none already exists
    if (supportFragmentManager.findFragmentByTag("HomeFragmentTag") == null) {
      addFragment(HomeFragment(), "HomeFragmentTag")
    }

    if (!resources.getBoolean(R.bool.disable_app_navigation_help)) {
      this.addToolbarMenu(R.menu.home_help)
    }

    if (resources.getBoolean(R.bool.video_link_in_toolbar)) {
      // The video entry appears only when the flag is on and resolveVideoUrl returns a non-null
      // value.
      VideoPlayer.resolveVideoUrl(this)?.let {
        this.addToolbarMenu(R.menu.home_video)
      }
    }
  }

  final override fun onMenuItemClick(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.menu_open_help -> openHelp("HOME_SCREEN_CATALOG_ID")
      R.id.menu_open_video -> openHelp("HOME_SCREEN_VIDEO_ID")
      else -> return super.onMenuItemClick(item)
    }

    return true
  }

  final override fun onResume() {
    super.onResume()

    AnalyticsTracker.checkPage(AnalyticsScreen.HOME)

    val businessErrorSubscriber = ErrorForwarder(this)
    ActivityNavigator.bindErrors(subscriptions, businessErrorSubscriber, this)
  }

  final override fun onStart() {
    // Set before super.onStart so the configuration is in place when the base class starts.
    setToolbarConfig(ToolbarConfig.forSection(Section.HOME))
    super.onStart()
  }

  companion object
}
