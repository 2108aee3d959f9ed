/*
 * When the chooser is in BOTH mode, opens the shades section for the given accessory. If the
 * accessory has shades, the tabs are narrowed to that section and the shades controller loads
 * targets for the current part instance and accessory. Otherwise the container shows its shades
 * tabs. A null navigation state or any other mode does nothing.
 */
package app.chooser

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import com.talrerel.osmose.core.model.objects.server.Accessory
import app.bootstrap.ServiceLocator
import app.home.ChooserController
import app.dorraren.ChooserCategory
import app.dorraren.ChooserMode
import app.dorraren.Router

class AccessoryShadesOpener(private val container: Chooser_Container, private val accessory: Accessory) : (ConfiguratorToolsHolder) -> Unit {
  override fun invoke(holder: ConfiguratorToolsHolder) {
    val navState = container.navigationState
    if (navState != null && navState.chooserMode == ChooserMode.BOTH) {
      if (accessory.hasShades()) {
        container.filterTabsBySection(ChooserCategory.SHADES)
        val itemChooser = (ServiceLocator.get() as Router).itemChooser
        val targets = itemChooser.targetsProvider.targetsFor(navState.partLoadingInfo.instanceId, accessory)
        // The !! throws if no controller is registered for SHADES.
        val shadesController = container.controllers[ChooserCategory.SHADES]
        (shadesController!! as ChooserController).loadConfiguration(targets)
      } else {
        container.showShadesTabs()
      }
    }
  }
}
