/*
 * Selects the first shades tab, but only when the container's navigation state is in BOTH mode. A
 * null navigation state never matches, so nothing happens.
 */
package app.chooser

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import app.dorraren.ChooserMode

class ChooserBothCloser(private val container: Chooser_Container) : (ConfiguratorToolsHolder) -> Unit {
  override fun invoke(holder: ConfiguratorToolsHolder) {
    if (container.navigationState?.chooserMode == ChooserMode.BOTH) {
      container.selectFirstShadesTab()
    }
  }
}
