package choosercontainer

import app.bootstrap.ServiceLocator
import app.chooser.ConfiguratorToolsHolder
import app.configurator2.ConfigPoint
import app.configurator2.ConfigTarget
import app.dorraren.ChooserLaunchParams
import app.dorraren.ChooserMode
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
 * of its kind, or, for the themes target, the themes of its furniture.
 */
class ConfigurationTargetAction(
    private val container: Chooser_Container,
    private val target: ConfigurationTarget,
) : (ConfiguratorToolsHolder) -> Unit {
    override fun invoke(holder: ConfiguratorToolsHolder) {
        val point = target.parent
        val router = ServiceLocator.get() as Router
        // The themes target (neither a point nor in-app) loads the themes of its configuration's
        // structure in the themes chooser, whose section gives the chooser its Themes tab.
        if (target.kind == ConfigTarget.TARGET_THEMES) {
            val configuration = router.configurationStore.selection.findConfiguration(target.configurationId) ?: return
            val launch = ChooserLaunchParams(ShadeTargetFactory.buildTarget(configuration, target.items,
                ConfigPoint(-1L, DisplayMode.SHADE, false, emptyList())), ChooserMode.THEMES)
            container.navigationState = launch
            return (container.controllers[ChooserCategory.THEMES] as ChooserController?)?.load(launch.partLoadingInfo) ?: Unit
        }
        if (!target.kind.usesConfigPoint || point == null) return container.requestConfigurableTargets(target, true)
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
