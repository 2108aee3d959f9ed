/*
 * Shades tab of the chooser navigation: it gives ChooserNavigation_Base the shades container and a
 * section read from the fragment arguments. Its screen key is exposed through three equivalent
 * static accessors.
 */
package com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import app.search.Screen

class ChooserNavigationShades : ChooserNavigation_Base(controllerKey3) {
  override val containerId: Int
    get() = R.id.chooser_container_shades

  override val targetedSection: Long
    get() = requireArguments().getLong("TargetedSection")

  override val isSpringboardEnabled: Boolean
    get() = ModelConfiguration.isShadeSpringboardEnabled

  companion object {
    private val controllerKey3: Screen = Screen.CHOOSER_SHADES
    @JvmStatic fun getKey(): Screen = controllerKey3
    /** The key, for the callers that read it as a property. */
    @get:JvmName("key") val key: Screen get() = controllerKey3
    @JvmStatic fun controllerKey(): Screen = controllerKey3
  }
}
