package app.dorraren

import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.BaseTarget
import com.talrerel.osmose.core.model.objects.server.Zone
import com.talrerel.osmose.core.model.utils.parts.PartsUtils

object ChooserItemFactory {
    /**
     * An instance group of [instance] on [target], named after the target, with [guidance] (the
     * target's when null) and its flags.
     */
    fun create(
        sectionId: Long,
        instance: PartInstance,
        target: BaseTarget,
        mandatory: Boolean,
        visible: Boolean,
        enabled: Boolean,
        guidance: String?,
    ): InstanceGroup = create(sectionId, listOf(instance), target, mandatory, visible, enabled, guidance)

    /** The same, for several [instances] on [target]. */
    fun create(
        sectionId: Long,
        instances: List<PartInstance>,
        target: BaseTarget,
        mandatory: Boolean,
        visible: Boolean,
        enabled: Boolean,
        guidance: String?,
    ): InstanceGroup =
        InstanceGroup(sectionId, instances, target.name(), guidance ?: target.guidance(), mandatory, visible, enabled)

    /**
     * Creates an instance group; apply-everywhere is offered only when the toggle is enabled,
     * not forbidden, and the instance can be applied on other zones.
     */
    @JvmStatic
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
