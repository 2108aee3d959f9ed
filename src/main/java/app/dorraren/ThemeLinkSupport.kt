package app.dorraren

import app.api.CacheManager
import app.cache.tables.BaseTable
import app.cache.tables.DressingThemeTable
import app.data.CursorWrapper
import app.data.DataLayer
import app.data.EntityWrapper
import app.data.TableType
import com.talrerel.osmose.core.model.enums.SortingOrder
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch
import export.ExportFormat
import queries.SearchMode

/** The data of the app's data layer, by kind, as the theme chooser's queries read it. */
object DataCacheRegistry {
    /** The app's data layer, or null while the app has not made it. */
    @JvmStatic
    fun instance(): DataLayer? = DataLayer.getExistingInstance()
}

/** The kinds of data of the data layer. */
typealias CacheType = TableType

/** The endpoints of the server, whose cache tables hold their answers. */
typealias ApiEndpointType = app.api.ApiEndpointType

/** The data of [type], made on first use. */
fun DataLayer.cache(type: TableType): EntityWrapper = getOrCreateData(type)

/** The app's data layer. */
fun dataLayer(): DataLayer = DataLayer.getInstance()

/** The cache table of the dressing themes, which runs the theme queries. */
fun DataLayer.dressingCache(): DressingThemeTable = getDressingThemeData().getScriptState()

/** The source the data layer's tables are read from (its cache database). */
val DataLayer.database: ExportFormat
    get() = source

/** The cache tables of the source, by endpoint. */
fun ExportFormat.caches(): CacheManager = cacheManager()

/** The cache table of the endpoint [type], made on first use. */
fun CacheManager.cache(type: app.api.ApiEndpointType): BaseTable = getCache(type)

/** What a dressing theme search gives: the themes' ids (column 0 of each row), or their count. */
enum class ShadeSearchMode(@JvmField val searchMode: SearchMode) {
    IDS_ONLY(SearchMode.FOR_ITEMS),
    COUNT(SearchMode.FOR_COUNT),
}

/**
 * The themes of the dressing [dressingId] (see [DressingThemeTable.queryIds]), narrowed to the
 * theme [id] or [name] and to the default one when asked, matching [search], in [sorting] order.
 */
fun DressingThemeTable.searchDressings(
    id: Long?,
    name: String?,
    dressingId: Long,
    search: ShadeSearch.ShadeSearchOutput,
    defaultOnly: Boolean,
    mode: ShadeSearchMode,
    sorting: SortingOrder,
): cache.Cursor2 = queryIds(id, name, dressingId, search, defaultOnly, mode.searchMode, sorting)

/** The long in [column] of the current row. */
fun CursorWrapper.longAt(column: Int): Long = getLong(column)

/** The server tags of the data layer's catalogues. */
val DataLayer.tagData: app.data.TagData
    get() = app.data.TagData(this)
