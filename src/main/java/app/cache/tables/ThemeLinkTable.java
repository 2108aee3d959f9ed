/*
 * Owns the cached theme_links table and answers ThemeLinkCache queries. It creates the table with
 * indexes, clears or drops it, and maps API responses through ThemeLinkRowMapper. queryThemeLinks
 * builds a SELECT over theme_links joined to shades on shade_id and filtered to a set of theme
 * ids. The request type's ordinal picks both the selected columns and the matching DataType array.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import app.requests.RequestType;
import app.sqlquery.DataType;
import app.sqlquery.Sql;
import app.sqlquery.SqlBuilder;
import app.sqlquery.SqlQueryBuilder;
import cache.Cursor2;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import storage.Connection;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import kotlin.collections.EmptyList;

public final class ThemeLinkTable extends BaseTable implements com.talrerel.osmose.core.database.cache.ThemeLinkCache {
    public ThemeLinkTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    @Override
    public final void create() {
        ((Database) getDatabase()).execSql("CREATE TABLE theme_links (_id INTEGER PRIMARY KEY,theme_id INTEGER,zone_id INTEGER,shade_id INTEGER )");
        ((Database) getDatabase()).execSql("CREATE INDEX theme_links_theme_id_idx ON theme_links(theme_id ASC)");
        ((Database) getDatabase()).execSql("CREATE INDEX theme_links_zone_id_idx ON theme_links(zone_id ASC)");
    }

    @Override
    public final void dropTable(boolean drop) {
        Connection connection = getDatabase();
        // Same contract as other tables: drop true removes the schema, false keeps the table and
        // deletes its rows.
        if (drop) {
            ((Database) connection).execSql("DROP TABLE IF EXISTS ".concat("theme_links"));
        } else {
            ((Database) connection).delete("theme_links", null);
        }
    }

    @Override
    public final io.reactivex.rxjava3.core.Flowable processResponse(ApiCall apiCall, io.reactivex.rxjava3.core.Flowable flowable) {
        return flowable.map(ThemeLinkRowMapper.INSTANCE);
    }

    @Override
    public final String getTableName() {
        return "theme_links";
    }

    @Override
    public final List listPending() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Cursor2 themeLinks(Set<Long> themeIds, app.dorraren.ThemeLinkProjection projection) {
        return queryThemeLinks(themeIds, projection.requestType);
    }

    public final Cursor2 queryThemeLinks(Set themeIds, RequestType requestType) {
        SqlBuilder builder = Sql.newBuilder(300);
        // Branching on the ordinal ties this code to the declaration order of RequestType. Ordinal
        // 0 selects theme_links plus the shade's reference, categories and family, ordinal 1
        // selects only shade_id, and any other value throws.
        int ordinal = requestType.ordinal();
        if (ordinal == 0) {
            builder.select("theme_links", true);
            builder.select("shades", false, "reference", "categories", "family");
        } else if (ordinal == 1) {
            builder.select("theme_links", true, "shade_id");
        } else {
            throw new IllegalArgumentException("Unsupported theme link request type : " + requestType);
        }
        builder.from("theme_links");
        builder.join(new SqlQueryBuilder("shades", "_id", "theme_links", "shade_id"));
        builder.whereIn("theme_links", "theme_id", themeIds);
        // Column types of the selected columns, in selection order
        DataType[] dataTypes;
        if (ordinal == 0) {
            // Must match the select list column by column. Four LONGs for _id, theme_id, zone_id
            // and shade_id, then three STRINGs for reference, categories and family; changing the
            // schema or the select without updating this array breaks reading.
            dataTypes = new DataType[]{DataType.LONG, DataType.LONG, DataType.LONG, DataType.LONG, DataType.STRING, DataType.STRING, DataType.STRING};
        } else if (ordinal == 1) {
            dataTypes = new DataType[]{DataType.LONG};
        } else {
            throw new IllegalArgumentException("Unsupported theme link request type : " + requestType);
        }
        Connection connection = getDatabase();
        return ((Database) connection).query(builder.toString(), Arrays.copyOf(dataTypes, dataTypes.length));
    }
}
