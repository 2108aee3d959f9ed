/*
 * Reports whether part chooser mini content is enabled, reading the boolean resource anew on every
 * call.
 */
package app.chooser.actions

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItems_Base
import com.talrerel.osmose.android.seguin.R

class MiniContentEnabledProvider(
  private val chooserItems: ChooserItems_Base,
) : () -> Boolean {
  override fun invoke(): Boolean =
    chooserItems.resources.getBoolean(R.bool.enable_part_chooser_mini_content)
}
