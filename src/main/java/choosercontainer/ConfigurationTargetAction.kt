package choosercontainer

import app.chooser.ConfiguratorToolsHolder
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import configuration.ConfigurationTarget

/** Starts the configuration of [target]: its configurable targets are loaded again. */
class ConfigurationTargetAction(
    private val container: Chooser_Container,
    private val target: ConfigurationTarget,
) : (ConfiguratorToolsHolder) -> Unit {
    override fun invoke(holder: ConfiguratorToolsHolder) {
        container.requestConfigurableTargets(target, true)
    }
}
