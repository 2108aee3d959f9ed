package app.data

import app.api.ApiEndpointType
import app.sqlquery.DataType
import app.sqlquery.SortDirection
import app.sqlquery.SqlBuilder
import app.sqlquery.SqlQueryBuilder
import com.talrerel.osmose.core.model.enums.SortingOrder
import com.talrerel.osmose.core.model.interfaces.Taggable
import com.talrerel.osmose.core.model.objects.server.ServerTag

/** The server tags of the catalogues, as the chooser's search reads them. */
class TagData(private val layer: DataLayer) {

    /** The queries of the tags tables, made on first use. */
    val tagQueryProvider: Lazy<TagQueries> = lazy { TagQueries(layer) }

    /** A tag read from a row of [TagQueries.queryTags]. */
    class TagRow(@JvmField val tag: ServerTag)

    companion object {
        /** The tag of the current row (columns: id, name, catalogue id, position). */
        @JvmStatic
        fun readTag(cursor: CursorWrapper): TagRow = TagRow(
            ServerTag(cursor.getLong(0), cursor.getStringOrEmpty(1), DataLayer.getCatalogData().getById(cursor.getLong(2)), cursor.getInt(3)),
        )
    }
}

/** The queries of the cached tags and of their links to the tagged items. */
class TagQueries(private val layer: DataLayer) {
    /**
     * The tags of the catalogue [catalogId] linked to one of the items [taggableIds] of [type],
     * each once, in [sorting] order (by position, else by name).
     */
    fun queryTags(
        catalogId: Long,
        type: Taggable.TaggableType,
        taggableIds: Collection<Long>,
        sorting: SortingOrder?,
    ): CursorWrapper {
        val sql = SqlBuilder.create(300).apply {
            select("tags", true, "_id", "name", "catalog_id", "position")
            from("tags")
            join(SqlQueryBuilder("tag_links", "tag_id", "tags", "_id"))
            whereEquals(catalogId, "tags", "catalog_id")
            whereEquals("tag_links", "taggable_type", type.dbValue)
            whereIn("tag_links", "taggable_id", taggableIds)
            when (sorting) {
                SortingOrder.POSITION -> orderBy("tags", "position", SortDirection.ASC)
                SortingOrder.NAME_DSC -> orderBy("tags", "name", SortDirection.DESC)
                else -> orderBy("tags", "name", SortDirection.ASC)
            }
        }.toString()
        val table = layer.source.cacheManager().getCache(ApiEndpointType.TAGS)
        return table.getDatabase().query(sql, DataType.LONG, DataType.STRING, DataType.LONG, DataType.INT)
    }
}
