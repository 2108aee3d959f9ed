/*
 * Reports whether chooser tabs should be shown: only outside fullscreen and when the
 * display_part_chooser_tabs resource is true.
 */
package app.chooser

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import com.talrerel.osmose.android.seguin.R

class TabsEnabledCheck(private val container: Chooser_Container) : () -> Boolean {
  override fun invoke() =
    (!container.isFullscreen &&
      container.resources.getBoolean(R.bool.display_part_chooser_tabs))
}
