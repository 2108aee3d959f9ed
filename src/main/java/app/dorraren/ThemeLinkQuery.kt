/*
 * Gathers the ids linked to a configuration's dressing and hands them to the manager. It first
 * reads the dressing ids that a search on the furniture's dressing id returns, then reads theme
 * links for those ids from the theme-link cache. The result is manager.themeLinkResult for the
 * configuration, the chooser's target info and the collected ids.
 */
package app.dorraren

import com.talrerel.osmose.core.database.cache.ThemeLinkCache
import com.talrerel.osmose.core.datalayer.cached.DressingThemeLinkData
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch
import java.util.LinkedHashSet

internal class ThemeLinkQuery(
    private val configuration: Configuration,
    private val manager: ConfigurationManager,
    private val chooserConfiguration: ChooserConfiguration,
) : Function1<List<*>, Any?> {
    override fun invoke(list: List<*>): Any? {
        // A null registry throws from !!, and a cache of another type throws ClassCastException.
        val themeLinkData = DataCacheRegistry.instance()!!.cache(CacheType.DRESSING_THEME_LINKS) as DressingThemeLinkData
        val layer = dataLayer()
        // The LinkedHashSet drops duplicate ids but keeps the order in which the cursor returns
        // them.
        val dressingIds: MutableSet<Long> = LinkedHashSet()
        val dressingId = configuration.furniture().dressingId()
        // Without a dressing id no search runs, and the theme-link query below is still made with
        // an empty set.
        if (dressingId != null) {
            layer.dressingCache().searchDressings(
                null,
                null,
                dressingId.toLong(),
                ShadeSearch.ShadeSearchOutput.empty(),
                false,
                ShadeSearchMode.IDS_ONLY,
                configuration.requireCatalog().sorting().dressingThemes,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    // Only column 0 of each row is read, matching IDS_ONLY mode; use closes the
                    // cursor even if reading throws.
                    dressingIds.add(cursor.longAt(0))
                }
            }
        }

        // Duplicates collapse here too: rows returning 5, 7, 5 leave the set holding 5 and 7, in
        // that order.
        val dressingThemeLinks: MutableSet<Long> = LinkedHashSet()

        (themeLinkData.store.database.caches().cache(ApiEndpointType.THEME_LINKS) as ThemeLinkCache)
            .themeLinks(dressingIds, ThemeLinkProjection.SHADE_IDS_ONLY).use { cursor ->
                while (cursor.moveToNext()) {
                    dressingThemeLinks.add(cursor.longAt(0))
                }
            }

        // An empty set is passed on as is when no theme links matched.
        return manager.themeLinkResult(configuration, chooserConfiguration.info, dressingThemeLinks)
    }
}
