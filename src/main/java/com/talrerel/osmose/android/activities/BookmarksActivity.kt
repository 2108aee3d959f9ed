/*
 * Hosts the bookmarks list. It adds the BOOKMARKS_IN_ACTIVITY controller, adds one
 * BookmarksFragment opened in NORMAL mode, sets the bookmarks toolbar on start, and records the
 * favorite page on resume.
 */
package com.talrerel.osmose.android.activities

import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import android.os.Bundle
import app.navigation4.Section
import app.navigation4.ToolbarConfig
import app.search.Screen
import app.ui.screens.OpeningMode
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.BookmarksFragment

class BookmarksActivity : BaseActivity() {
  public override fun getControllers(): ArrayList<Screen> {
    return super.getControllers().apply {
      add(Screen.BOOKMARKS_IN_ACTIVITY)
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A fragment restored under this tag after recreation is kept, so only the first creation
    // builds one.
    if (
      supportFragmentManager.findFragmentByTag(BOOKMARK_FRAGMENT_TAG) == null
    ) {
      val fragment = BookmarksFragment()
      fragment.arguments = Bundle().also {
        // The controller argument is null here, while SettingsActivity passes its own Screen in
        // the same call.
        BaseFragment.putModeAndController(it, OpeningMode.NORMAL, null)
      }
      addFragment(
        fragment,
        BOOKMARK_FRAGMENT_TAG
      )
    }
  }

  public override fun onResume() {
    super.onResume()
    AnalyticsTracker.checkPage(AnalyticsScreen.FAVORITE)
  }

  public override fun onStart() {
    setToolbarConfig(ToolbarConfig.create(Section.BOOKMARKS))
    super.onStart()
  }

  /**
   * Up navigation is sent through onBackPressed, so the toolbar arrow acts like the back button,
   * and the method returns true to report it handled.
   */
  public override fun onNavigateUp(): Boolean {
    onBackPressed()
    return true
  }
  
  companion object {
    private const val BOOKMARK_FRAGMENT_TAG = "bookmark_fragment_tag"
  }
}
