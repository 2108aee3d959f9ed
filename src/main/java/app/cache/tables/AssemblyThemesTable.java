/*
 * Owns the assembly_themes cache table: it creates the table with two indexes, maps server
 * responses into rows through the shared AssemblyThemeMapper, drops the table and reads it back.
 * create() must run before queryThemes, and the two indexes cover the assembly_id and is_default
 * filters that queryThemes uses. The column order fixed in create() is mirrored by the DataType
 * array passed to the query, so both must change together. No pending rows are kept, so
 * listPending is always empty.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import app.sources.TableSource;
import app.sqlquery.DataType;
import app.sqlquery.SortDirection;
import app.sqlquery.SqlBuilder;
import app.sqlquery.SqlBuilderCompanion;
import cache.Cursor2;
import cache.Database;
import com.talrerel.osmose.core.model.enums.SortingOrder;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import storage.Connection;

import java.util.List;

public final class AssemblyThemesTable extends BaseTable implements TableSource {

    public AssemblyThemesTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    @Override
    public final void create() {
        Database database = (Database) getDatabase();
        // The six columns declared here, in this order, are the ones whose types queryThemes lists
        // when reading a cursor.
        String createTable = "CREATE TABLE assembly_themes (_id INTEGER PRIMARY KEY,name VARCHAR,price INTEGER,is_default INTEGER,assembly_id INTEGER,position INTEGER )";
        database.execute(createTable);

        Connection connection = getDatabase();
        // Indexes can only be added once the table above exists.
        String indexAssemblyId = "CREATE INDEX assembly_themes_assembly_id_idx ON assembly_themes(assembly_id ASC)";
        ((Database) connection).execute(indexAssemblyId);

        Connection connection2 = getDatabase();
        String indexIsDefault = "CREATE INDEX assembly_themes_is_default_idx ON assembly_themes(is_default ASC)";
        ((Database) connection2).execute(indexIsDefault);
    }

    @Override
    public final io.reactivex.rxjava3.core.Flowable processResponse(ApiCall call, io.reactivex.rxjava3.core.Flowable content) {
        // The mapper holds no state, so the one shared instance is reused for every response; each
        // emitted record becomes one TableRows.
        AssemblyThemeMapper mapper = AssemblyThemeMapper.INSTANCE;
        io.reactivex.rxjava3.core.Flowable flowableMap = content.map(mapper);
        return flowableMap;
    }

    @Override
    public final String getTableName() {
        return "assembly_themes";
    }

    @Override
    public final void dropTable(boolean forPreviewOrRisk) {
        Connection connection = getDatabase();
        // true runs a raw DROP TABLE IF EXISTS, which does not fail when the table is absent;
        // false hands the name to Database.dropTable with a null second argument.
        if (forPreviewOrRisk) {
            String concat = "DROP TABLE IF EXISTS ".concat("assembly_themes");
            ((Database) connection).execute(concat);
        } else {
            ((Database) connection).dropTable("assembly_themes", null);
        }
    }

    /**
     * Builds a SELECT over assembly_themes that always filters by assemblyId, filters by _id only
     * when id is non-null and by is_default only when defaultThemeOnly is set, then orders by
     * sortingOrder. For example, id null, assemblyId 7, defaultThemeOnly true and PRICE_ASC give
     * the default rows of assembly 7, cheapest first. sortingOrder must not be null, because a
     * switch on a null enum throws NullPointerException.
     */
    public final Cursor2 queryThemes( Long id, long assemblyId, boolean defaultThemeOnly, SortingOrder sortingOrder) {
        SqlBuilder.Companion.getClass();
        SqlBuilder builder = SqlBuilderCompanion.builder(400);
        builder.from("assembly_themes", true);
        builder.select("assembly_themes");
        if (id != null) {
            builder.whereEquals(id, "assembly_themes", "_id");
        }
        builder.whereEquals(assemblyId, "assembly_themes", "assembly_id");
        if (defaultThemeOnly) {
            builder.whereColumnEquals("assembly_themes", "is_default", Boolean.TRUE);
        }
        switch (sortingOrder) {
            case PRICE_ASC:
                builder.orderBy("assembly_themes", "price", SortDirection.ASC);
                break;
            case PRICE_DSC:
                builder.orderBy("assembly_themes", "price", SortDirection.DESC);
                break;
            case NAME_ASC:
                builder.orderBy("assembly_themes", "name", SortDirection.ASC);
                break;
            case NAME_DSC:
                builder.orderBy("assembly_themes", "name", SortDirection.DESC);
                break;
            case FAMILY_ASC:
            case FAMILY_DSC:
                builder.orderBy("assembly_themes", "name", SortDirection.ASC);
                break;
            case POSITION:
                builder.orderBy("assembly_themes", "position", SortDirection.ASC);
                break;
            // Reached only by orders not listed above, which sort by name ascending.
            default:
                builder.orderBy("assembly_themes", "name", SortDirection.ASC);
                break;
        }
        Connection connection = getDatabase();
        String queryString = builder.toString();
        // Types of the selected columns, in table order.
        DataType[] columnTypes = {DataType.LONG, DataType.STRING, DataType.BIG_DECIMAL, DataType.BOOLEAN, DataType.LONG, DataType.INT};
        // The cursor reads each column with the type at the same position, so any column added or
        // moved in create() needs the same change in this array.
        Cursor2 result = ((Database) connection).query(queryString, columnTypes);
       return result;
    }

    @Override
    public final List listPending() {
        // Always the shared empty list: nothing is queued for this table.
        return kotlin.collections.EmptyList.INSTANCE;
    }
}
