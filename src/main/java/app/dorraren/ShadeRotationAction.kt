/*
 * For each instance group of the chooser's location and each selected configuration, computes a
 * shade rotation, applies it through the store's listener and syncs that configuration. Enabled
 * parts get rotation data from PartsUtils; disabled parts have the parent instance's rotated flag
 * toggled instead.
 */
package app.dorraren

import app.configuration.selection.sync
import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.InstanceState
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode
import com.talrerel.osmose.core.model.utils.parts.PartsUtils
import com.talrerel.osmose.core.model.utils.parts.ShadeRotationData

/** Rotates the shades of the selected configurations, then syncs them. */
internal class ShadeRotationAction(
    private val request: ChooserItemList,
    private val target: ConfigurationManager,
    private val mirrored: Boolean,
    private val autoApplyMode: AutoApplyMode
) :
    Function1<ControllerOperation, InstanceGroup?> {
    /**
     * Returns null with no change when the request has no location, otherwise returns that
     * location after all configurations are processed.
     */
    override operator fun invoke(context: ControllerOperation): InstanceGroup? {
        val part = request.location() ?: return null
        val options = request.chooserConfiguration().options()

        val instanceId = options.instanceId()
        val store = context.configurationStore
        val selected = mutableListOf<Configuration>()
        val configurationsSelected = options.selectedIds
        // Ids with no matching configuration in the selection are dropped, so an empty result
        // makes the loops below do nothing.
        for (selectedId in configurationsSelected) {
            val idAsLong = selectedId.toLong()
            store.selection.findConfiguration(idAsLong)?.apply {
                selected.add(this)
            }
        }
        for (parts in part.instances) {
            for (configuration in selected) {
                // Uses the options' instanceId; both branches below shadow that name with each
                // configuration's own instance id.
                val instance = target.instanceFor(
                    instanceId,
                    configuration,
                    Modifiable.ModifiableType.SHADES,
                    parts
                )

                val listener = store.listener()
                if (part.enabled()) {
                    val instanceId = configuration.instanceId()
                    // The configuration is looked up again by its own instance id, and this pair
                    // of group and configuration is skipped if the selection has none.
                    val eligibleConfiguration: Configuration =
                        store.selection.findConfiguration(instanceId)
                            ?: continue
                    var shadeRotationData: ShadeRotationData? =
                        PartsUtils.shadeRotationData(
                            eligibleConfiguration,
                            instance,
                            mirrored,
                            autoApplyMode
                        )
                    // A null result means there is nothing to rotate, so the configuration is
                    // neither changed nor synced.
                    shadeRotationData ?: continue
                    listener.applyShadeRotation(eligibleConfiguration, shadeRotationData)
                    // Sync runs once per group and configuration, with this configuration as the
                    // only entry of the middle list and notify set to true.
                    listener.sync(
                        store.selection().project(), false,
                        emptyList(), listOf(eligibleConfiguration), emptyList(),
                        notify = true
                    )
                } else {
                    val instanceId = configuration.instanceId()
                    val eligibleConfiguration: Configuration =
                        store.selection.findConfiguration(instanceId)
                            ?: continue
                    // Toggle the rotation of the parent part and rotate it as a whole
                    val instanceState: InstanceState = eligibleConfiguration.instanceState(
                        instance.location().parentId
                    )
                    // The flag is flipped before the offset is chosen: an unrotated parent becomes
                    // rotated with offset 90, a rotated one returns to 0.
                    instanceState.setRotated(!instanceState.isRotated)
                    val shadeRotationData = ShadeRotationData()
                    shadeRotationData.newRotationOffset = if (instanceState.isRotated) 90f else 0f
                    shadeRotationData.rotations.add(
                        ShadeRotationData.ShadeRotationTarget(
                            null,
                            instance.location().parentId
                        )
                    )
                    listener.applyShadeRotation(eligibleConfiguration, shadeRotationData)
                    listener.sync(
                        store.selection().project(),
                        false,
                        emptyList(),
                        listOf(eligibleConfiguration),
                        emptyList(),
                        notify = true
                    )
                }
            }
        }
        // The location is returned even if no configuration was rotated.
        return part
    }
}
