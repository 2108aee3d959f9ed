package app.dorraren

import com.talrerel.osmose.core.model.interfaces.PriceConfigurable

/**
 * Recomputes the prices of the current configurations: their parts whose price depends on price
 * configurations are registered with their prices, then the configurator screens are redrawn.
 */
object PriceConfigurableAction : (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        for (configuration in controller.configurationStore.selection.resolveConfigurations()) {
            val configurables = configuration.prices().configurables()
            (configuration.accessories().values + configuration.shades().values)
                .filterIsInstance<PriceConfigurable>()
                .forEach { configurables.notifyItemAdded(it) }
        }
        controller.refresh()
    }
}
