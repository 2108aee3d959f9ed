/*
 * Builds, for each zone and modifiable part it is invoked with, the list of shades offered in that
 * zone, and appends each non-empty list to a shared results list. Lists are cached under a part
 * instance made from the modifiable's level and parent id, the zone's material ids, and the
 * configuration and zone ids. On a cache miss, shades are fetched only for overridable zones. They
 * are then filtered by the resolver, optionally prefixed with a null entry, ordered and stored.
 */
package app.configuration.flow

import app.util.CategoryQuery
import app.configuration.ConfigurationScope
import com.talrerel.osmose.core.model.enums.FillMode
import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Shade
import com.talrerel.osmose.core.model.objects.server.Zone

internal class ShadeCollector(
    private val configurationId: Long,
    private val cache: MutableMap<PartInstance, CategoryQuery<*, MutableList<Shade?>>>,
    private val results: MutableList<CategoryQuery<*, MutableList<Shade?>>>,
    private val creator: ConfigurationScope,
    private val configuration: Configuration,
    private val includeOptions: Boolean,
    private val resolver: BaseController2,
) : (Zone, Modifiable) -> Unit {
    override fun invoke(zone: Zone, modifiable: Modifiable) {
        val partInstance =
            PartInstance.from(
                null,
                PartInstance.PartLocation(
                    modifiable.level(),
                    modifiable.idAsParent(),
                    PartInstance.PartTarget.from(zone.materialIds()),
                ),
                PartInstance.PartCompatibility(configurationId, zone.id()),
            )
        val category =
            cache[partInstance] ?: run {
                val parts: List<*> =
                    if (zone.overridable()) {
                        // includeOptions selects NO_OPTIONS, and its absence selects NOTHING.
                        val fillMode = if (includeOptions) FillMode.NO_OPTIONS else FillMode.NOTHING
                        creator.provider.getShadesForZoneNow(configuration, partInstance, fillMode)
                    } else {
                        emptyList<Shade>()
                    }
                val list = resolver.filterShades(parts).toMutableList()
                // A leading null is added when the zone is removable, or when no link of the last
                // fully loaded theme targets this zone, including when there is no such theme. A
                // non-overridable zone can therefore still produce a list holding only null, which
                // counts as non-empty below.
                val hasNone =
                    zone.isRemovable ||
                        configuration
                            .themeInstance()
                            .lastFullyLoadedTheme()
                            ?.links()
                            .orEmpty()
                            .none { it.targetId() == zone.id() }
                if (hasNone) {
                    list.add(0, null)
                }
                val ordered = resolver.orderEntries(
                    configuration,
                    zone,
                    list,
                )
                CategoryQuery(zone, ordered).also { cache[partInstance] = it }
            }
        if (category.second.isNotEmpty()) {
            results.add(category)
        }
    }
}
