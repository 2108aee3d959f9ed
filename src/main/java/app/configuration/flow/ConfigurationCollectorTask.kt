/*
 * Delegates collection of a configuration to the resolver's collectAll and returns its pair of the
 * category map and the selected id set.
 */
package app.configuration.flow

import app.util.CategoryQuery
import app.configuration.ConfigurationScope
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration

internal suspend fun collectConfiguration(
    resolver: BaseController2,
    scope: ConfigurationScope,
    cache: MutableMap<PartInstance, CategoryQuery<*, *>>,
    selected: MutableSet<Long>,
    allCategories: MutableMap<PartInstance, CategoryQuery<*, *>>,
    createNew: Boolean,
    configuration: Configuration,
    userId: Long,
): Pair<MutableMap<PartInstance, CategoryQuery<*, *>>, MutableSet<Long>> {
    // The arguments are passed on in a different order than they arrive: scope comes first, then
    // configuration, then the maps.
    return resolver.collectAll(scope, configuration, cache, selected, allCategories, createNew, userId)
}
