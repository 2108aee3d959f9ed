/*
 * Keeps the server_captures cache table: it creates the table and its catalog_id index, turns each
 * server answer into rows through CaptureMapper, and empties or drops the table. It also reads
 * captures back as a typed cursor. queryCaptures builds one select over server_captures. When a
 * set of category ids is given, that select is joined to category_capture_links and keeps only
 * captures linked to those categories. A capture id can narrow it further, and the sorting order
 * picks the ORDER BY.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import app.sqlquery.DataType;
import app.sqlquery.Sql;
import app.sqlquery.SqlBuilder;
import app.sqlquery.SqlQueryBuilder;
import app.sqlquery.SortDirection;
import cache.Cursor2;
import cache.Database;
import com.talrerel.osmose.core.model.enums.SortingOrder;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import kotlin.jvm.internal.Intrinsics;
import storage.Connection;

import java.util.List;
import java.util.Set;

public final class CaptureTable extends BaseTable {
    public CaptureTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    /**
     * The table is created before its index, because the index statement needs the table to exist;
     * the catalog_id index serves lookups of captures by catalog.
     */
    @Override // app.api.ApiDataSource
    public final void create() {
        ((Database) getDatabase()).execSql("CREATE TABLE server_captures (_id INTEGER PRIMARY KEY,name TEXT,description TEXT,catalog_id INTEGER,focal_length REAL,sensor_height REAL,position_x REAL,position_y REAL,position_z REAL,rotation_w REAL,rotation_x REAL,rotation_y REAL,rotation_z REAL,position REAL )");
        ((Database) getDatabase()).execSql("CREATE INDEX server_captures_catalog_id_idx ON server_captures(catalog_id ASC)");
    }

    @Override // app.api.ApiDataSource
    public final String getTableName() {
        return "server_captures";
    }

    /**
     * Each element of content is mapped one-to-one by the shared CaptureMapper instance. Nothing
     * is written here, and the mapping only runs once the returned Flowable is subscribed to.
     */
    @Override // app.api.ApiDataSource
    public final io.reactivex.rxjava3.core.Flowable processResponse(ApiCall apiCall, io.reactivex.rxjava3.core.Flowable content) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(content, "content");
        CaptureMapper captureMapper = CaptureMapper.INSTANCE;
        return content.map(captureMapper);
    }

    /**
     * z true removes the whole table with its schema, and IF EXISTS keeps this from failing when
     * the table is absent. z false deletes every row, since the where clause is null, and keeps
     * the schema and index.
     */
    @Override
    public final void dropTable(boolean z) {
        Connection database = getDatabase();
        if (z) {
            ((Database) database).execSql("DROP TABLE IF EXISTS ".concat("server_captures"));
        } else {
            ((Database) database).delete("server_captures", null);
        }
    }

    /** Same as queryCaptures, as the project repository names it. */
    public final Cursor2 query(Long l, Set set, SortingOrder sortingOrder) {
        return queryCaptures(l, set, sortingOrder);
    }

    /**
     * A null l means no single-capture filter and a null set means no category filter;
     * sortingOrder must be non-null.
     */
    public final Cursor2 queryCaptures(Long l, Set set, SortingOrder sortingOrder) {
        Intrinsics.checkNotNullParameter(sortingOrder, "sorting");
        SqlBuilder.companion.getClass();
        SqlBuilder companion = Sql.select(140);
        companion.from("server_captures", false);
        // Both set checks below must stay in step: the link table named here is the one joined
        // further down, and the else branch adds the id filter instead.
        if (set != null) {
            companion.from("category_capture_links", false, "category_id");
        } else {
            SqlBuilder.addIdFilter(companion, -1L, false, 2, null);
        }
        companion.selectColumns("server_captures");
        if (set != null) {
            // Joins link rows whose capture_id equals server_captures._id and keeps those whose
            // category_id is in set.
            SqlQueryBuilder sqlQueryBuilder = new SqlQueryBuilder("category_capture_links", "capture_id", "server_captures", "_id");
            sqlQueryBuilder.whereIn("category_capture_links", "category_id", set);
            companion.join(sqlQueryBuilder);
        }
        if (l != null) {
            companion.whereIdEquals(l, "server_captures", "_id");
        }
        // POSITION sorts by position ascending and NAME_DSC by name descending. NAME_ASC sorts by
        // name ascending, and so does any other order through the default branch.
        switch (sortingOrder) {
            case POSITION:
                companion.orderBy("server_captures", "position", SortDirection.ASC);
                break;
            case NAME_DSC:
                companion.orderBy("server_captures", "name", SortDirection.DESC);
                break;
            case NAME_ASC:
                companion.orderBy("server_captures", "name", SortDirection.ASC);
                break;
            default:
                companion.orderBy("server_captures", "name", SortDirection.ASC);
                break;
        }
        // The cursor reads the selected columns with these types, in this order, so the list has
        // to follow the column order whenever the schema changes.
        return ((Database) getDatabase()).query(companion.toString(), new DataType[]{DataType.LONG, DataType.STRING, DataType.STRING, DataType.LONG, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.INT, DataType.LONG});
    }

    /**
     * This table reports no pending entries, so getLinkedTables in BaseTable returns an empty list
     * for it.
     */
    @Override // app.api.ApiDataSource
    public final List listPending() {
        return kotlin.collections.EmptyList.INSTANCE;
    }
}
