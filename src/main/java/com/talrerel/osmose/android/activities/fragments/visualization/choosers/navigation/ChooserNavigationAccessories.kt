/*
 * Accessories tab of the chooser navigation: it supplies ChooserNavigation_Base with the
 * accessories container, a section read from the fragment arguments and a springboard that is off.
 * Its screen key is exposed through three equivalent static accessors.
 */
package com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation

import com.talrerel.osmose.android.seguin.R
import app.search.Screen

class ChooserNavigationAccessories : ChooserNavigation_Base(controllerKey2) {
  override val containerId: Int
    get() = R.id.chooser_container_accessories

  override val targetedSection: Long
    get() = requireArguments().getLong("TargetedSection")

  override val isSpringboardEnabled: Boolean
    get() = false

  companion object {
    private val controllerKey2: Screen = Screen.CHOOSER_ACCESSORIES
    @JvmStatic fun getKey(): Screen = controllerKey2
    /** The key, for the callers that read it as a property. */
    @get:JvmName("key") val key: Screen get() = controllerKey2
    @JvmStatic fun controllerKey(): Screen = controllerKey2
  }
}
