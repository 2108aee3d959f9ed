package queries;

import app.api.ApiEndpointType;
import app.data.CursorWrapper;
import app.data.DataLayer;
import app.sqlquery.DataType;
import app.sqlquery.SortDirection;
import app.sqlquery.SqlBuilder;
import app.sqlquery.SqlQueryBuilder;
import cache.Database;
import com.talrerel.osmose.core.model.enums.SortingOrder;
import com.talrerel.osmose.core.model.interfaces.Taggable;

import java.util.Collection;

/**
 * The query of the cached tags linked to taggable items, with the id of the item each row is
 * linked to.
 */
public final class TagQueryProvider {
    public final DataLayer layer;

    public TagQueryProvider(DataLayer layer) {
        this.layer = layer;
    }

    /**
     * One row per (tag, linked item) of the items {@code taggableIds} of {@code type}: tag id, name,
     * catalogue id, position, then the item's id. With a null {@code catalogId} the tags of every
     * catalogue are read. Sorted by position with POSITION, by name descending with NAME_DSC, else
     * by name.
     */
    public CursorWrapper query(Long catalogId, Taggable.TaggableType type, Collection<?> taggableIds, SortingOrder sorting) {
        SqlBuilder sql = SqlBuilder.create(300);
        sql.select("tags", false, "_id", "name", "catalog_id", "position");
        sql.selectColumn("tag_links", "taggable_id", false);
        sql.from("tags");
        sql.join(new SqlQueryBuilder("tag_links", "tag_id", "tags", "_id"));
        if (catalogId != null) {
            sql.whereEquals(catalogId, "tags", "catalog_id");
        }
        sql.whereEquals("tag_links", "taggable_type", type.dbValue);
        sql.whereIn("tag_links", "taggable_id", taggableIds);
        if (sorting == SortingOrder.POSITION) {
            sql.orderBy("tags", "position", SortDirection.ASC);
        } else if (sorting == SortingOrder.NAME_DSC) {
            sql.orderBy("tags", "name", SortDirection.DESC);
        } else {
            sql.orderBy("tags", "name", SortDirection.ASC);
        }
        Database database = layer.config.cacheManager().getTable(ApiEndpointType.TAGS).getDatabase();
        return database.query(sql.toString(), DataType.LONG, DataType.STRING, DataType.LONG, DataType.INT, DataType.LONG);
    }
}
