package configuration

import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget

/**
 * Asks that the details of [target] be shown: the in-app configuration goes on with that target.
 */
class TargetDetailsRequest(
    @JvmField val target: ConfigurableTarget,
    @JvmField val manager: InAppConfigurationManager,
) : Runnable {
    override fun run() {
        manager.mode = ConfigurationMode.CONFIGURATION
        manager.detailedTarget = target
        // The target's part opens in the configuration toolbox.
        val toolbox = app.dorraren.ControllerOperation.getInstance().toolbox
        toolbox.post(app.configurator2.ConfigurablePointOp(target, toolbox))
    }
}
