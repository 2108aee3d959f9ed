/*
 * Deferred call that unloads the given configuration selection through the model, using the
 * operation captured when the object was built.
 */
package app.configurator.actions

import app.configuration.selection.ConfigurationSelection
import app.dorraren.ControllerOperation

internal class UnloadConfigurationState(
    private val controller: ConfiguratorModel,
    private val controllerState: ControllerOperation,
    private val configurationState: ConfigurationSelection
) : Function0<Unit> {
    override fun invoke() {
        controller.unloadConfiguration(controllerState, configurationState)
    }
}
