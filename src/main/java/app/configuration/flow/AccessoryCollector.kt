/*
 * Builds, for each assembly location it is invoked with, the list of accessories that can go
 * there, and appends each non-empty list to a shared results list. A query keyed by a part
 * instance is reused from the cache when present. Otherwise accessories are fetched from the
 * scope's provider, narrowed to the theme's item for non-overridable locations, ordered by the
 * resolver and cached. The scope level then prunes the list against a shared id set that grows as
 * locations are processed, so the order of invocations affects which entries survive.
 */
package app.configuration.flow

import app.util.CategoryQuery
import app.configuration.ConfigurationScope
import app.configuration.ScopeMode
import com.talrerel.osmose.core.model.enums.FillMode
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Accessory
import com.talrerel.osmose.core.model.objects.server.AssemblyLocation

internal class AccessoryCollector(
    private val configuration: Configuration,
    private val depth: Long,
    private val assemblyId: Long,
    private val cache: MutableMap<PartInstance, CategoryQuery<*, MutableList<Accessory?>>>,
    private val creator: ConfigurationScope,
    private val resolver: BaseController2,
    private val selectedIds: MutableSet<Long>,
    private val results: MutableList<CategoryQuery<*, MutableList<Accessory?>>>,
) : (AssemblyLocation, Long) -> Unit {
    /**
     * The parameter assemblyId shadows the constructor field. The parameter is the parent in the
     * location and the anchor lookup, while this.assemblyId goes into the compatibility key.
     */
    override fun invoke(assemblyLocation: AssemblyLocation, assemblyId: Long) {
        val anchor = configuration.accessoryForInstanceId(assemblyId)
        val location =
            PartInstance.PartLocation(
                depth + 1,
                assemblyId,
                PartInstance.PartTarget.fromAsList(assemblyLocation.internalId(), null),
            )
        val compatibility = PartInstance.PartCompatibility(this.assemblyId, assemblyLocation.id())
        val partInstance = PartInstance.from(null, location, compatibility)
        // The list returned on a cache hit is the same mutable list stored in the cache, so the
        // removals below also prune the cached entry for later calls.
        val pair = cache[partInstance] ?: run {
            var parts: List<*> =
                creator.provider.getAccessoriesForLocationNow(
                    configuration,
                    partInstance,
                    FillMode.CONSTRUCTION_ONLY,
                )
            // When the location cannot be overridden, only the accessory whose id matches the
            // theme's item on this target is kept. With no item or no match, the list becomes
            // empty and the location is not added to the results.
            if (!assemblyLocation.overridable()) {
                val selected =
                    configuration.assemblyThemeInstance().itemIdOnTarget(assemblyLocation, assemblyId)?.let { itemId ->
                        parts.firstOrNull { (it as Accessory).id() == itemId }
                    }
                parts = selected?.let { listOf(it) } ?: emptyList<Accessory>()
            }
            val ordered = resolver.orderEntries(
                configuration,
                assemblyLocation,
                resolver.withAccessory(parts, anchor),
            )
            CategoryQuery(assemblyLocation, ordered).also { cache[partInstance] = it }
        }
        // In SIMPLEST mode, entries are removed by a predicate over the shared id set, and every
        // remaining id is recorded. In ALL_LOCATIONS mode this happens only for modular
        // configurations, and only modular accessories are recorded. Other levels leave the list
        // as it is.
        when (creator.level) {
            ScopeMode.SIMPLEST -> {
                pair.second.removeIf(TaggedPredicate(0, AccessoryIdFilter(selectedIds)))
                selectedIds.addAll(pair.second.mapNotNull { it?.id() })
            }
            ScopeMode.ALL_LOCATIONS -> {
                if (configuration.isModular()) {
                    pair.second.removeIf(TaggedPredicate(1, AccessoryIdPredicate(selectedIds)))
                    selectedIds.addAll(
                        pair.second
                            .filter { it != null && it.isModular }
                            .mapNotNull { it?.id() },
                    )
                }
            }
            else -> Unit
        }
        if (pair.second.isNotEmpty()) {
            results.add(pair)
        }
    }
}
