/*
 * Declares the accessories table of the cache: its name and alias, the schema it is created with
 * plus an index, how it is emptied or dropped, and how an API response is turned into rows by
 * mapping each element through AccessoryMapper. No pending items are listed.
 */
package app.catalog3;

import app.api.CacheManager;
import app.cache.tables.BaseTable;
import app.data.TableType;
import app.database.tables.AccessoriesIndexes;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;
import kotlin.collections.EmptyList;

import java.util.List;

/**
 * Cache table of the accessories, one row per accessory of the ACCESSORIES endpoint, filled by AccessoryMapper.
 */
public final class AccessoryTable extends BaseTable implements com.talrerel.osmose.core.database.cache.parts.AccessoryCache {
    public AccessoryTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    @Override
    public String getTableName() {
        return "accessories";
    }

    @Override
    public String getTableAlias() {
        return "accessories";
    }

    @Override
    public void create() {
        Database database = getDatabase();
        database.execSql("CREATE TABLE accessories (_id INTEGER PRIMARY KEY,p_type INTEGER,name TEXT,e_name TEXT,description TEXT,c_desc TEXT,t_desc TEXT,p_advantages TEXT,categories TEXT,price REAL,ecotax REAL,vat REAL,ecom_c TEXT,ecom REAL,cost_p REAL,st_p REAL,st_em REAL,st_et REAL,st_pr_p REAL,catalog_id INTEGER,reference TEXT,internal_reference TEXT,config_choice TEXT,surface REAL,opacity_style TEXT,rotation_style TEXT,incremental_anchor_id BOOLEAN,x REAL,y REAL,z REAL,volume_checker_x REAL,volume_checker_y REAL,volume_checker_z REAL,volume_checker_offset_x REAL,volume_checker_offset_y REAL,volume_checker_offset_z REAL,position INTEGER,family TEXT,subfamily TEXT,classifier TEXT,is_modular BOOLEAN,is_empty BOOLEAN,is_business BOOLEAN,m_name TEXT,m_c_ref TEXT,v_in_r BOOLEAN,ref_pattern TEXT,incl_in_dim BOOLEAN,weight REAL,ext_clic BOOLEAN,is_select BOOLEAN )");
        // The index statement runs only after CREATE TABLE, as an index needs its table to exist.
        database.execSql(AccessoriesIndexes.accessoriesCatalogIdIndex);
    }

    /**
     * drop removes the table itself; otherwise only its rows are deleted.
     */
    @Override
    public void dropTable(boolean drop) {
        Database database = getDatabase();
        if (drop) {
            // IF EXISTS lets a drop succeed even when the table was never created.
            database.execSql("DROP TABLE IF EXISTS accessories");
        } else {
            // Keeps the table and its index in place, so it can be refilled without running create
            // again.
            database.delete("accessories", null);
        }
    }

    @Override
    public List listPending() {
        // The shared empty list is returned, so this table lists no pending items whatever its
        // state.
        return EmptyList.INSTANCE;
    }

    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        // Maps each element of the response one to one with the shared AccessoryMapper instance.
        return content.map(AccessoryMapper.INSTANCE);
    }
}
