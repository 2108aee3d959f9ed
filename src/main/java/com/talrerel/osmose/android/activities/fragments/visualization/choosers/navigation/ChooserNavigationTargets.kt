/*
 * Targets tab of the chooser navigation: it does not manage content, so the base's firstPage hands
 * back the key built once by TargetsContentFactory instead of looking up a section.
 */
package com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation

import app.catalog.key.DisplayItemKey
import com.talrerel.osmose.android.seguin.R
import app.search.Screen
import navigationui.TargetsContentFactory

class ChooserNavigationTargets : ChooserNavigation_Base(controllerKey4) {
  override val containerId: Int
    get() = R.id.chooser_container_targets

  /**
   * With false here, firstPage returns contentManager, so contentManager must also be overridden,
   * since the base getter throws.
   */
  override fun shouldManageContent(): Boolean = false

  /**
   * Fixed at 0; firstPage returns before it would read it, because this tab does not manage
   * content.
   */
  override val targetedSection: Long
    get() = 0

  override val isSpringboardEnabled: Boolean
    get() = false

  /**
   * TargetsContentFactory, given this fragment, builds the key on first read, and that same key is
   * returned afterwards.
   */
  private val contentLazy: DisplayItemKey by lazy(TargetsContentFactory(this))

  override val contentManager: DisplayItemKey
    get() = contentLazy

  companion object {
    private val controllerKey4: Screen = Screen.CHOOSER_TARGETS
    @JvmStatic fun getKey(): Screen = controllerKey4
    /** The key, for the callers that read it as a property. */
    @get:JvmName("key") val key: Screen get() = controllerKey4
    @JvmStatic fun controllerKey(): Screen = controllerKey4
  }
}
