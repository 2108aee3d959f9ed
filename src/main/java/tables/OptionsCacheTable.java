/*
 * Defines the options cache table for BaseTable: create makes the table and then its index,
 * dropTable empties or removes it, and OptionPayloadMapper turns responses into rows. Unlike the
 * videos table, it takes its table type from the caller. Its drop and delete statements name the
 * table through getTableName.
 */
package tables;

import app.api.CacheManager;
import app.cache.tables.BaseTable;
import app.cache.tables.OptionPayloadMapper;
import app.data.TableType;
import app.database.tables.OptionIndexes;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;
import kotlin.collections.EmptyList;

import java.util.List;

/**
 * Cache table options: the options of the option items (variants, shade and accessory
 * references, custom values, validity, prices), filled by OptionPayloadMapper.
 */
public final class OptionsCacheTable extends BaseTable {
    public OptionsCacheTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    @Override
    public void create() {
        getDatabase().execSql("CREATE TABLE options (_id INTEGER PRIMARY KEY,option_item_id INTEGER,variant_ref TEXT,shade_refs TEXT,msc TEXT,msc_ze TEXT,mar TEXT,c_s_1 TEXT,c_s_2 TEXT,c_s_3 TEXT,c_s_4 TEXT,c_s_5 TEXT,c_n_1 REAL,c_n_2 REAL,c_n_3 REAL,c_n_4 REAL,c_n_5 REAL,v_from INTEGER,v_until INTEGER,prio INTEGER,price REAL,ecotax REAL,vat REAL,ecom_c TEXT,ecom REAL,cost_p REAL,ref TEXT,ext_ref TEXT,name TEXT,url TEXT,promo_p REAL )");
        // The index statement runs after the table exists, because SQLite can't index a table that
        // is not there yet.
        getDatabase().execSql(OptionIndexes.optionsIndex);
    }

    /**
     * drop removes the table itself; otherwise only its rows are deleted.
     */
    @Override
    public void dropTable(boolean drop) {
        Database database = getDatabase();
        if (drop) {
            // IF EXISTS lets the drop succeed even when the table was never created.
            database.execSql("DROP TABLE IF EXISTS " + getTableName());
        } else {
            // A null where clause deletes every row and keeps both the table and its index.
            database.delete(getTableName(), null);
        }
    }

    @Override
    public String getTableName() {
        return "options";
    }

    @Override
    public List listPending() {
        // No pending rows are ever reported for this table.
        return EmptyList.INSTANCE;
    }

    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        // Each response item is mapped only when the Flowable is subscribed and emits it.
        return content.map(OptionPayloadMapper.INSTANCE);
    }
}
