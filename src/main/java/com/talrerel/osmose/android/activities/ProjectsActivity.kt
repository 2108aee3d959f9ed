/*
 * Hosts the projects screen. It registers the projects and sender controllers, adds a
 * ProjectFragment built for PROJECTS_IN_ACTIVITY once, sets the projects toolbar on start, and
 * records the projects page on resume.
 */
package com.talrerel.osmose.android.activities

import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import android.os.Bundle
import app.navigation4.Section
import app.navigation4.ToolbarConfig
import app.search.Screen
import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment

class ProjectsActivity : BaseActivity() {
  public override fun getControllers(): ArrayList<Screen> {
    return super.getControllers().apply {
      add(Screen.PROJECTS_IN_ACTIVITY)
      add(Screen.SENDER_IN_ACTIVITY)
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A fragment restored under this tag is reused, so recreation does not stack a second one.
    if (
      supportFragmentManager.findFragmentByTag(PROJECTS_FRAGMENT_TAG) == null
    ) {
      // The factory is given the same Screen registered in getControllers above.
      addFragment(
        ProjectFragment.createProjectFragment(
          Screen.PROJECTS_IN_ACTIVITY
        ), PROJECTS_FRAGMENT_TAG
      )
    }
  }

  public override fun onResume() {
    super.onResume()
    AnalyticsTracker.checkPage(AnalyticsScreen.PROJECTS)
  }

  public override fun onStart() {
    setToolbarConfig(ToolbarConfig.create(Section.PROJECTS))
    super.onStart()
  }

  companion object {
    private const val PROJECTS_FRAGMENT_TAG = "projects_fragment_tag"
  }
}
