/*
 * Builds the shade chooser for one configuration. It returns null when the configuration or its
 * dressing id is missing, and throws for targets other than structure or accessory. For those two
 * targets it gathers the overridable shade zones and returns a Maybe. When that Maybe is
 * subscribed, ZoneSource emits on the computation scheduler, the emissions are collected into one
 * list, and ShadeChooserMapper turns that list into chooser sections.
 */
package app.dorraren

import app.picking.DisplayMode
import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.objects.server.Zone

/**
 * Prepare shades chooser sections.
 *
 * @param loadingInfo holds all information about the selection targets
 */
internal class LoadShadesAction(private val loadingInfo: ShadeTargets) : (ControllerOperation) -> Any? {

    override fun invoke(controllerOp: ControllerOperation): Any? {
        val selection = controllerOp.configurationStore.selection
        val config =
            selection.findConfiguration(
                loadingInfo.instanceId,
            ) ?: return null

        // Without a dressing id there is nothing to load, and the caller gets null instead of a
        // Maybe.
        val dressingId = config.furniture().dressingId() ?: return null

        val shadeDressingThemeId = dressingId.toLong()

        return when (loadingInfo.target) {
            ItemKind.STRUCTURE,
            ItemKind.ACCESSORY,
            -> {

                val compatibleShades =
                    when (loadingInfo.mode) {
                        // Only SHADE mode narrows by compatibility targets; other modes pass an
                        // empty vararg.
                        DisplayMode.SHADE -> loadingInfo.compatibilityTargets().toTypedArray()
                        else -> arrayOf()
                    }
                val overridableShades = mutableListOf<Zone>()
                // The modifiable must be a Modifiable; any other object throws a
                // ClassCastException here.
                val overridableZones: List<Zone> =
                    (loadingInfo.modifiable as Modifiable).overridableTargets(
                        Modifiable.ModifiableType.SHADES,
                        *compatibleShades,
                    )
                overridableShades.addAll(overridableZones)

                val partType = loadingInfo.partTargets
                // ZoneSource receives both the unfiltered and the filtered zone lists.
                val filteredShades = Zone.filterOverridableTargets(overridableShades, partType)

                // This is null when the modifiable has no parent location, and the mapper then
                // gets no guidance.
                val zoneGuidance = (loadingInfo.modifiable as Modifiable).parentLocation()?.zonesGuidance()

                // BUFFER holds every emitted value until toList completes, so the mapper always
                // sees the full list at once.
                val shades =
                    (
                        (
                            io.reactivex.rxjava3.core.Flowable.create<Any>(
                                ZoneSource(
                                    overridableShades,
                                    loadingInfo,
                                    filteredShades,
                                    shadeDressingThemeId,
                                    config,
                                ),
                                io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER,
                            )
                                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                        ).toList()
                    ).map(
                        ShadeChooserMapper(loadingInfo, zoneGuidance),
                    )
                // Nothing runs until the Maybe is subscribed; it then yields the single mapped
                // result.
                shades.toMaybe()
            }
            else -> throw IllegalArgumentException(
                "Cannot load shades for the given target : ${loadingInfo.target}",
            )
        }
    }
}
