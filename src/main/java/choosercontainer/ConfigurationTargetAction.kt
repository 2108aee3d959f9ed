package choosercontainer

import app.bootstrap.ServiceLocator
import app.chooser.ConfiguratorToolsHolder
import app.configurator2.ConfigPoint
import app.dorraren.ChooserCategory
import app.dorraren.Router
import app.dorraren.ShadeTargetFactory
import app.home.ChooserController
import app.picking.DisplayMode
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import configuration.ConfigurationTarget

/**
 * Starts the configuration of [target]: its configurable targets are loaded again, or, for a
 * configuration point (a zone's shades, a place's accessories), its part's choices in the chooser
 * of its kind.
 */
class ConfigurationTargetAction(
    private val container: Chooser_Container,
    private val target: ConfigurationTarget,
) : (ConfiguratorToolsHolder) -> Unit {
    override fun invoke(holder: ConfiguratorToolsHolder) {
        val point = target.parent
        if (!target.kind.usesConfigPoint || point == null) return container.requestConfigurableTargets(target, true)
        val router = ServiceLocator.get() as Router
        val configuration = router.configurationStore.selection.findConfiguration(point.rootId) ?: return
        // The structure's own parts stand on no accessory: their point is the structure (-1).
        val instanceId = if (configuration.accessoryForInstanceId(point.parentInstanceId) == null) -1L else point.parentInstanceId
        val launch = ShadeTargetFactory.createShadeInfo(router.itemChooser.targetsProvider, configuration,
            target.items, ConfigPoint(instanceId, point.type, false, point.anchorNames))
        container.navigationState = launch
        val section = if (point.type == DisplayMode.SHADE) ChooserCategory.SHADES else ChooserCategory.ACCESSORIES
        (container.controllers[section] as ChooserController?)?.load(launch.partLoadingInfo)
    }
}
