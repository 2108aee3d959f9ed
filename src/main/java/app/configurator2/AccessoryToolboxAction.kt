/*
 * Reads the selected configurations and returns null if there are none, so callers can tell
 * nothing ran; otherwise it toggles the presenter's open state for a modular first configuration,
 * or applies an accessory-targeted in-app config selection, and returns the configurations.
 */
package app.configurator2

import app.dorraren.ControllerOperation

internal class AccessoryToolboxAction(
    private val controller: ToolboxPresenter
) : (ControllerOperation) -> Any? {
    override fun invoke(context: ControllerOperation): Any? {
        val configurations = context
            .model
            .selection
            .selectedConfigurations(false, true)
            .takeIf { it.isNotEmpty() } ?: return null

        val firstConfiguration = configurations.firstOrNull()

        if (firstConfiguration != null && firstConfiguration.isModular) {
            // Passes the inverse of isPaused, so a paused presenter receives true.
            controller.updateOpenState(!controller.isPaused)
        } else {
            controller.applyConfig(
                TargetSelection.fromConfigurationsWithTarget(
                    configurations,
                    targetType = TargetType.TARGET_ACCESSORIES_IN_APP_CONFIG
                ),
                false
            )
        }

        return configurations
    }
}
