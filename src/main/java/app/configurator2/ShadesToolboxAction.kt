/*
 * Applies a shades in-app config selection built from the selected configurations, without
 * notifying, and returns them; when nothing is selected, it returns null and changes nothing.
 */
package app.configurator2

import app.dorraren.ControllerOperation

internal class ShadesToolboxAction(
    private val controller: ToolboxPresenter
) : (ControllerOperation) -> Any? {
    override fun invoke(context: ControllerOperation): Any? {
        val shades =
            context
                .model
                .selection
                .selectedConfigurations(false, true)
                .takeIf { it.isNotEmpty() } ?: return null

        val selection = TargetSelection.fromConfigurationsWithTarget(
            shades,
            targetType = TargetType.TARGET_SHADES_IN_APP_CONFIG
        )
        controller.applyConfig(selection, false)

        return shades
    }
}
