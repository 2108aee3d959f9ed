/*
 * Themes tab of the chooser navigation: it gives ChooserNavigation_Base the themes container,
 * section 0 and no springboard, and it exposes its screen key through static accessors.
 */
package com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation

import com.talrerel.osmose.android.seguin.R
import app.search.Screen

class ChooserNavigationThemes : ChooserNavigation_Base(controllerKey5) {
  override val containerId: Int
    get() = R.id.chooser_container_themes

  /**
   * With 0, firstPage takes the section whose location priority is 0, or the first section when
   * none matches.
   */
  override val targetedSection: Long
    get() = 0

  override val isSpringboardEnabled: Boolean
    get() = false

  companion object {
    private val controllerKey5: Screen = Screen.CHOOSER_THEMES
    @JvmStatic fun getKey(): Screen = controllerKey5
    /** The key, for the callers that read it as a property. */
    @get:JvmName("key") val key: Screen get() = controllerKey5
    @JvmStatic fun controllerKey(): Screen = controllerKey5
  }
}
