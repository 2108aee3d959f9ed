/*
 * Hosts the settings screen. It registers SETTINGS_IN_ACTIVITY, adds one SettingsFragment opened
 * in NORMAL mode and bound to that controller, sets the settings toolbar before the base onStart,
 * and records the settings page on resume.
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
import com.talrerel.osmose.android.activities.fragments.SettingsFragment

class SettingsActivity : BaseActivity() {
  public override fun getControllers(): ArrayList<Screen> {
    return super.getControllers().apply {
      add(Screen.SETTINGS_IN_ACTIVITY)
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The tag check keeps a restored fragment, so a new one is built only on first creation.
    if (
      supportFragmentManager.findFragmentByTag(SETTINGS_FRAGMENT_TAG) == null
    ) {
      val fragment = SettingsFragment()
      fragment.arguments = Bundle().also {
        // The Screen passed here matches the one added in getControllers, so the fragment and the
        // activity name the same controller.
        BaseFragment.putModeAndController(it, OpeningMode.NORMAL, Screen.SETTINGS_IN_ACTIVITY)
      }
      addFragment(
        fragment,
        SETTINGS_FRAGMENT_TAG
      )
    }
  }

  public override fun onResume() {
    super.onResume()
    AnalyticsTracker.checkPage(AnalyticsScreen.SETTINGS)
  }

  public override fun onStart() {
    setToolbarConfig(ToolbarConfig.create(Section.SETTINGS))
    super.onStart()
  }

  companion object {
    private const val SETTINGS_FRAGMENT_TAG = "SettingsFragmentTag"
  }
}
