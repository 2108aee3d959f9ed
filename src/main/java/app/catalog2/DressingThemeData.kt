package app.catalog2

import app.api.ApiEndpointType
import app.cache.LruCache
import app.cache.tables.DressingThemeTable
import app.data.CursorWrapper
import app.data.DataLayer
import app.data.EntityWrapper
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import com.talrerel.osmose.core.model.enums.furniture.ShadeConfig
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch
import com.talrerel.osmose.core.model.objects.server.BaseThemeLinks
import com.talrerel.osmose.core.model.objects.server.Theme
import io.reactivex.rxjava3.core.FlowableEmitter
import queries.SearchMode

/**
 * Reads the themes of the dressings (the shade each theme puts on each zone) from the themes and
 * theme_links cache tables.
 */
class DressingThemeData(instance: DataLayer) : EntityWrapper(instance) {

    /** Whether each dressing leaves something to choose, by dressing id (see ShadeConfigLoader). */
    @JvmField
    val cache = LruCache<Long, ShadeConfig>(50)

    /** The themes table, which runs the theme queries (queryIds). */
    fun getScriptState(): DressingThemeTable =
        instance.source.cacheManager().getCache(ApiEndpointType.THEMES) as DressingThemeTable

    /** Builds the theme of the row under the cursor (the columns of themes, in table order). */
    fun readTheme(cursor: CursorWrapper, configuration: Configuration): Theme {
        val data = Theme.ThemeTempData()
        data.id = cursor.getLong(0)
        data.name = cursor.getStringOrEmpty(1)
        data.price = cursor.getDecimal(2)
        data.isDefault = cursor.getBoolean(3)
        data.containerId = cursor.getLong(4)
        data.position = cursor.getInt(5)
        data.reference = cursor.getString(6)
        data.family = cursor.getString(7)
        data.catalog = configuration.requireCatalog()
        return Theme(data)
    }

    /** Gives each theme its links (the shade put on each zone). */
    private fun loadLinks(themes: List<Theme>) {
        if (themes.isEmpty()) return
        val sql = SqlBuilder.create(200).apply {
            select("theme_links", false, "_id", "theme_id", "zone_id", "shade_id")
            select("shades", false, "reference")
            from("theme_links")
            join(app.sqlquery.SqlQueryBuilder("shades", "_id", "theme_links", "shade_id"), " LEFT OUTER JOIN ")
            whereIn("theme_links", "theme_id", themes.map { it.id() })
        }.toString()
        val links = HashMap<Long, MutableList<BaseThemeLinks>>()
        getScriptState().database.query(sql, DataType.LONG, DataType.LONG, DataType.LONG, DataType.LONG, DataType.STRING).use {
            while (it.moveToNext()) {
                val link = BaseThemeLinks(it.getLong(0), it.getLong(1), it.getLong(2), it.getLong(3), it.getString(4))
                links.getOrPut(link.themeId()) { ArrayList() }.add(link)
            }
        }
        themes.forEach { theme -> links[theme.id()]?.let(theme::addLinks) }
    }

    /**
     * The themes of the configuration's dressing that match the search, with their links, in the
     * catalogue's theme order; only those of themeIds when given. Empty without a dressing.
     */
    fun getDressingThemes(configuration: Configuration, search: ShadeSearch.ShadeSearchOutput, themeIds: Collection<Long>?): List<Theme> {
        val dressingId = configuration.furniture().dressingId() ?: return emptyList()
        val themes = ArrayList<Theme>()
        getScriptState().queryIds(
            null, null, dressingId, search, false, SearchMode.FOR_ITEMS,
            configuration.requireCatalog().sorting().dressingThemes,
        ).use {
            while (it.moveToNext()) {
                val theme = readTheme(it, configuration)
                if (themeIds == null || themeIds.contains(theme.id())) themes.add(theme)
            }
        }
        loadLinks(themes)
        return themes
    }

    /** Emits the themes of getDressingThemes, then completes, unless cancelled. */
    fun search(configuration: Configuration, search: ShadeSearch.ShadeSearchOutput, emitter: FlowableEmitter<Any>) {
        try {
            for (theme in getDressingThemes(configuration, search, null)) {
                if (emitter.isCancelled) return
                emitter.onNext(theme)
            }
            if (!emitter.isCancelled) emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    /**
     * The theme of the configuration's dressing with that id, else with that name (the first in
     * the catalogue's order); without a match, a theme of that id and name with nothing on its
     * zones, as a script names it.
     */
    fun createTheme(configuration: Configuration, themeId: Long?, name: String?): Theme {
        val dressingId = configuration.furniture().dressingId()
        if (dressingId != null && (themeId != null || name != null)) {
            val themes = ArrayList<Theme>()
            getScriptState().queryIds(
                themeId, if (themeId == null) name else null, dressingId, ShadeSearch.ShadeSearchOutput.empty(), false,
                SearchMode.FOR_ITEMS, configuration.requireCatalog().sorting().dressingThemes,
            ).use { if (it.moveToNext()) themes.add(readTheme(it, configuration)) }
            if (themes.isNotEmpty()) {
                loadLinks(themes)
                return themes[0]
            }
        }
        val data = Theme.ThemeTempData()
        data.id = themeId ?: -1L
        data.name = name ?: ""
        data.containerId = dressingId ?: -1L
        data.catalog = configuration.requireCatalog()
        return Theme(data)
    }
}
