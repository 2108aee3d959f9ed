/*
 * Copies an accessory choice onto every root configuration that the selection can find; it acts
 * only on a part item whose part is an accessory. The accessory's own configuration gets it
 * unchanged. Each other configuration gets its accessory with the same relationship id. Each
 * result is set through the presenter held by ServiceLocator, not through the controller passed
 * in.
 */
package app.dorraren

import app.bootstrap.ServiceLocator
import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import com.talrerel.osmose.core.model.objects.server.Accessory

/**
 * Propagate an accessory item to every configuration of the chooser's root.
 */
class AccessoryPropagator(private val item: DorraRenItem, private val chooser: ChooserConfiguration) : (ChooserPresenter) -> Unit {
    override operator fun invoke(controller: ChooserPresenter) {
        if (item.type() != DorraRenItem.DorraRenItemType.PART_ITEM) return
        if (item.part().partType() != ConfigurationPartType.accessory) return

        val rootIds = chooser.root.configurationIds
        val configurations = mutableListOf<Configuration>()

        for (rootId in rootIds) {
            // Root ids that match no configuration in the selection are skipped.
            controller.state.selection.findConfiguration(rootId.toLong())?.also {
                configurations.add(it)
            }
        }

        val accessory = item.part() as Accessory
        // The !! throws if the accessory has no configuration.
        val thisInstance = accessory.configuration()!!.instanceId()

        for (configuration in configurations) {
            val instance = configuration.instanceId()
            val otherAccessory: Accessory? =
                if (thisInstance == configuration.instanceId())
                    accessory
                else
                    configuration.accessoryForInstanceId(accessory.relationship().id())

            // A configuration with no accessory for that relationship id is left unchanged.
            otherAccessory?.also {
                (ServiceLocator.instance() as ChooserPresenter).setAccessory(instance, otherAccessory)
            }
        }
    }
}
