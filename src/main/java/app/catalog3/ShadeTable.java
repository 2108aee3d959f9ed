/*
 * Declares the shades table of the cache: its name and alias, the schema it is created with plus
 * an index, how it is emptied or dropped, and how each element of an API response is mapped
 * through ShadeMapper. No pending items are listed.
 */
package app.catalog3;

import app.api.CacheManager;
import app.cache.tables.BaseTable;
import app.data.TableType;
import app.database.tables.ShadeIndexes;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;
import kotlin.collections.EmptyList;

import java.util.List;

/**
 * Cache table of the shades, one row per shade of the SHADES endpoint, filled by ShadeMapper.
 */
public final class ShadeTable extends BaseTable implements com.talrerel.osmose.core.database.cache.parts.ShadeCache {
    public ShadeTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    @Override
    public String getTableName() {
        return "shades";
    }

    @Override
    public String getTableAlias() {
        return "shades";
    }

    @Override
    public void create() {
        Database database = getDatabase();
        // ShadeData reads these columns by position in this same order (its COLUMNS list, from _id
        // to v_in_r), so adding, removing or moving a column here needs the same change there.
        database.execSql("CREATE TABLE shades (_id INTEGER PRIMARY KEY,s_type INTEGER,name TEXT,e_name TEXT,price REAL,cost_p REAL,catalog_id INTEGER,reference TEXT,internal_reference TEXT,config_choice TEXT,description TEXT,surface REAL,unit TEXT,categories TEXT,position INTEGER,family TEXT,subfamily TEXT,classifier TEXT,is_business BOOLEAN,ref_pattern TEXT,v_in_r BOOLEAN )");
        database.execSql(ShadeIndexes.shadesCatalogIdIndex);
    }

    /**
     * drop removes the table itself; otherwise only its rows are deleted.
     */
    @Override
    public void dropTable(boolean drop) {
        Database database = getDatabase();
        if (drop) {
            // IF EXISTS lets a drop succeed when the table is missing.
            database.execSql("DROP TABLE IF EXISTS shades");
        } else {
            // Only the rows go; the table and its index stay for the next fill.
            database.delete("shades", null);
        }
    }

    @Override
    public List listPending() {
        return EmptyList.INSTANCE;
    }

    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        return content.map(ShadeMapper.INSTANCE);
    }
}
