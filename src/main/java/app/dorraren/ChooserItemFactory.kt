package app.dorraren

import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Zone
import com.talrerel.osmose.core.model.utils.parts.PartsUtils

object ChooserItemFactory {
    /**
     * Creates an instance group; apply-everywhere is offered only when the toggle is enabled,
     * not forbidden, and the instance can be applied on other zones.
     */
    fun createApplyEverywhereItem(
        sectionId: Long,
        instance: PartInstance,
        configuration: Configuration,
        zone: Zone,
        forbidApplyEverywhere: Boolean,
    ): InstanceGroup {
        // Modular configurations skip the zone checks. Otherwise the zone must auto-apply
        // everywhere and not be linked through price categories.
        val applyEverywhere =
            ModelConfiguration.isApplyEverywhereShadeToggleEnabled &&
                !forbidApplyEverywhere &&
                PartsUtils.canAutoApplyOnOtherZone(configuration, zone, instance) &&
                (configuration.isModular || (zone.autoApplyEverywhere() && !zone.isLinkedUsingPriceCategories))
        // Filterability and rotation increment are taken straight from the zone.
        return InstanceGroup(
            sectionId,
            instance,
            zone,
            zone.filterable(),
            applyEverywhere,
            zone.hasRotationIncrement(),
        )
    }
}
