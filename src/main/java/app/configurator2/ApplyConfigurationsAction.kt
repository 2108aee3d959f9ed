/*
 * Applies a TargetSelection to the presenter and updates the toolbox to match. It may store the
 * selection as the previous config, always sets it as current, sets the has-config flag from
 * notify, and then resolves the selection's items to displayable configurations. When any remain,
 * it opens the configuration toolbox without animation. The exception is a config point of type
 * DELETE, where it removes the accessories at that point instead.
 */
package app.configurator2

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Accessory

internal class ApplyConfigurationsAction(
    private val controller: ToolboxPresenter,
    private val update: TargetSelection,
    private val notify: Boolean
) : (ControllerOperation) -> Unit {
    override fun invoke(context: ControllerOperation) {
        // Only kinds that use the in-app config are remembered as previous; other kinds leave the
        // previous config unchanged.
        if (update.kind.usesInAppConfig) {
            controller.setPreviousConfig(update)
        }

        controller.setCurrentConfig(update)
        controller.setHasConfig(notify)

        val configurations = update
            .items
            .mapNotNull { context.configurationStore.selection.findConfiguration(it as Long) }
            .filter { it.canBeDisplayed() }

        // When nothing resolves, the setters above have still run, but no toolbox is applied.
        if (configurations.isNotEmpty()) {
            if (update.kind.usesConfigPoint) {
                // Kinds that use a config point must carry a non-null parent, or this line throws.
                val configPoint = update.parent!!
                when (configPoint.type) {
                    ConfigPointType.SHADE -> controller.applyToolbox(context, ToolboxType.CONFIGURATION, false)
                    ConfigPointType.REPLACE -> controller.applyToolbox(context, ToolboxType.CONFIGURATION, false)
                    ConfigPointType.ADD -> controller.applyToolbox(context, ToolboxType.CONFIGURATION, false)
                    ConfigPointType.DELETE -> {
                        // Anchors come from the point's anchor names; every accessory at that
                        // location in each configuration is removed through the context, and no
                        // toolbox is applied.
                        val anchors = PartInstance.PartTarget.from(configPoint.anchorNames)
                        configurations.forEach { configuration: Configuration ->
                            configuration.accessoriesOnLocation(
                                configPoint.parentInstanceId,
                                anchors
                            )
                                .forEach { accessoryToRemove: Accessory ->
                                    context.removeAccessory(configuration.instanceId(), accessoryToRemove)
                                }
                        }
                    }
                    ConfigPointType.POI_CLASSIC -> controller.applyToolbox(context, ToolboxType.CONFIGURATION, false)
                    else -> Unit
                }
            } else {
                controller.applyToolbox(context, ToolboxType.CONFIGURATION, false)
            }
        }
    }

}
