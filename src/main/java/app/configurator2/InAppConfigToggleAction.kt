/*
 * Toggles the in-app configuration depending on the selection mode. Outside IN_APP mode, it only
 * flips the presenter's open state and returns Unit. In IN_APP mode, it returns the selected
 * configurations, or null when there are none. A modular first configuration flips the open state;
 * otherwise the presenter gets an in-app config selection built from the first configuration and
 * any selected accessory.
 */
package app.configurator2

import app.configuration.selection.ConfigurationSelection
import app.configuration.selection.SelectionMode
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Accessory

internal class InAppConfigToggleAction(
    private val controller: ToolboxPresenter
) : (ControllerOperation) -> Any? {
    override fun invoke(context: ControllerOperation): Any? {
        return if (context.configurationStore.selection.currentMode() === SelectionMode.IN_APP) {
            val selected: ConfigurationSelection = context.configurationStore.selection
            // takeIf turns an empty list into null, so the apply block is skipped and the method
            // returns null.
            val selectedConfigurations = selected.selectedConfigurations(true, true).takeIf { it.isNotEmpty() }
            selectedConfigurations?.apply {
                val firstConfiguration: Configuration? = selectedConfigurations.firstOrNull()
                if (firstConfiguration != null) {
                    if (firstConfiguration.isModular) {
                        controller.updateOpenState(!controller.isPaused)
                    } else {
                        // accessory currently selected in the configuration, if any
                        val accessory: Accessory? = selected.selectedAccessory?.let {
                            // Resolves to null when no accessory is selected or when its
                            // configuration or instance id is not found; buildInAppConfig then
                            // receives null.
                            selected.findConfiguration(it.configurationId)?.accessoryForInstanceId(it.accessoryId)
                        }
                        val selection = TargetSelection.buildInAppConfig(
                            listOf(firstConfiguration),
                            accessory,
                            TargetType.TARGET_IN_APP_CONFIG
                        )
                        controller.applyConfig(selection, false)
                    }
                } else {
                    controller.applyConfig(TargetSelection.fromConfigurations(selectedConfigurations), false)
                }
            }
        } else {
            controller.updateOpenState(!controller.isPaused)
            Unit
        }
    }
}
