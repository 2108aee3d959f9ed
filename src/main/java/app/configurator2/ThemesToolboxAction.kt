/*
 * Opens the themes toolbox on the configurations selected in the model by handing a themes
 * selection to the presenter's applyConfig, then returns those configurations.
 */
package app.configurator2

import app.dorraren.ControllerOperation

/** Opens the themes chooser on the selected configurations, as [ShadesToolboxAction] opens the shades'. */
internal class ThemesToolboxAction(
    private val controller: ToolboxPresenter
) : (ControllerOperation) -> Any? {
    override fun invoke(context: ControllerOperation): Any? {
        // An empty selection returns null at once, so applyConfig is never called without
        // configurations.
        val configurations =
            context
                .model
                .selection
                .selectedConfigurations(false, true)
                .takeIf { it.isNotEmpty() } ?: return null
        controller.applyConfig(
            TargetSelection.fromConfigurationsWithTarget(configurations, targetType = TargetType.TARGET_THEMES),
            false
        )
        return configurations
    }
}
