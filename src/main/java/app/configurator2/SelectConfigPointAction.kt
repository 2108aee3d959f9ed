/*
 * Handles the selection of a config point from a picked object. A null target closes config point
 * selection: fragments get the closer operation when a previous config exists, and otherwise the
 * presenter runs its exclusion. A non-null target applies a new config point selection with notify
 * on, unless it matches the current parent or the POI rules reject it.
 */
package app.configurator2

import app.picking.SerializedObject
import app.dorraren.ControllerOperation
import app.visualization.DorraRenCloser

@Suppress("NAME_SHADOWING")
internal class SelectConfigPointAction(
    private val target: SerializedObject?,
    private val controller: ToolboxPresenter
) : (ControllerOperation) -> Unit {
    override fun invoke(context: ControllerOperation) {
        when (target) {
            // close config point selection
            null -> {
                // The refresh flag is cleared before either closing branch runs.
                controller.setNeedsRefresh(false)

                if (controller.getPreviousConfig() != null) {
                    context.fragmentHost.fragments.forEach {
                        it.childFragmentOperation(operation = DorraRenCloser)
                    }
                } else {
                    controller.runExcluding(true, false)
                }
            }
            else -> {
                val currentTarget: ScriptConfiguration? = controller.getCurrentConfig()?.parent
                // Picking the point that is already current does nothing, so repeated picks do not
                // re-apply.
                if (currentTarget == null || ScriptConfiguration.convertConfigPoint(target) != currentTarget) {
                    var targetType = TargetType.TARGET_CONFIG_POINT
                    val configuration = context.configurationStore.selection.findConfiguration(target.rootId)
                    // Configurations that use POIs accept the pick only while the CONFIGURATION
                    // toolbox is open and the previous config belongs to the same configuration;
                    // otherwise the method returns without applying anything.
                    val usesPois = if (configuration != null && configuration.isUsingPOIs(true)) {
                        when {
                            controller.getToolbox() != ToolboxType.CONFIGURATION -> return
                            controller.getPreviousConfig()?.configurationId == configuration.instanceId() -> {
                                val previousKind = controller.getPreviousConfig()?.kind
                                // The previous kind narrows the target type. A kind without shades
                                // gives TARGET_CONFIG_POINT_ACCESSORIES, a kind with shades but no
                                // accessories gives TARGET_CONFIG_POINT_SHADES, and a null kind or
                                // one with both keeps TARGET_CONFIG_POINT.
                                targetType = when {
                                    previousKind == null -> targetType
                                    !previousKind.includeShades -> TargetType.TARGET_CONFIG_POINT_ACCESSORIES
                                    !previousKind.includeAccessories -> TargetType.TARGET_CONFIG_POINT_SHADES
                                    else -> targetType
                                }
                                true
                            }
                            else -> return
                        }
                    } else {
                        // A configuration that is not found or uses no POIs is applied with
                        // usesPois false and the plain config point type.
                        false
                    }

                    controller.applyConfig(
                        TargetSelection(
                            targetType,
                            target.rootId,
                            listOf(target.rootId),
                            usesPois,
                            ScriptConfiguration.convertConfigPoint(target)
                        ),
                        true
                    )
                }
            }
        }
    }
}
