/*
 * Looks up possibilities for a configuration: builds a search scope from its catalog and
 * furniture, narrows it with the runner's stored filters through the service, and returns the
 * lookup's result unchanged.
 */
package app.configurator.furniture

import app.filters.FilterValue
import app.lookup.ConfigurationLookup
import app.configuration.ConfigurationScope
import app.configuration.ConfigurationLocation as LocationScope
import app.configuration.OptionCategory
import com.talrerel.osmose.core.model.objects.runtime.Configuration

/**
 * Searches the possibilities of a configuration, with the filters given to this runner.
 */
class SearchPossibilitiesRunner(
    private val controller: ConfigurationService,
    private val categories: List<Any?>,
    private val sortIndex: Any?,
    private val minPrice: Any?,
    private val rooms: List<Any?>,
    private val themes: List<Any?>,
    private val colors: List<Any?>,
) {
    /**
     * Runs the possibilities search for [configuration].
     */
    suspend fun run(configuration: Configuration): Any? {
        // The scope targets the POSSIBILITIES category with the primary and secondary filter
        // values; its third argument is left null.
        val context =
            ConfigurationScope(
                configuration.requireCatalog().id,
                configuration.furniture().internalReference(),
                null,
                OptionCategory.POSSIBILITIES,
                FilterValue.primary(),
                FilterValue.secondary()
            )
        context.addLocations(LocationScope.ALL_LOCATIONS)
        context.limit = 1L
        // Locations and the limit of 1 are set before this call, so applyFilters receives a scope
        // that already carries them.
        controller.applyFilters(context, categories, sortIndex, minPrice, rooms, themes, colors)
        return ConfigurationLookup.search(context)
    }
}
