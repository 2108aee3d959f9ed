/*
 * Defines the dressing_shade_link cache table, whose rows link a dressing_id to a shade_id and a
 * zone_id. create builds the table with indexes on dressing_id and shade_id. processResponse
 * passes each item that an endpoint streams to a DressingLinkMapper2 bound to this table.
 * dropTable either removes the table or only empties it.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;
import kotlin.collections.EmptyList;

import java.util.List;

/**
 * Cache table linking dressings to the shades they apply, filled by DressingLinkMapper2.
 */
public final class DressingLinkTable extends BaseTable {
    public DressingLinkTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    @Override
    public String getTableName() {
        return "dressing_shade_link";
    }

    @Override
    public void create() {
        Database database = getDatabase();
        database.execSql("CREATE TABLE dressing_shade_link (_id INTEGER PRIMARY KEY,dressing_id INTEGER,shade_id INTEGER,zone_id INTEGER )");
        database.execSql("CREATE INDEX dressing_shade_link_dressing_id_idx ON dressing_shade_link(dressing_id ASC)");
        database.execSql("CREATE INDEX dressing_shade_link_shade_id_idx ON dressing_shade_link(shade_id ASC)");
    }

    /**
     * drop removes the table itself; otherwise only its rows are deleted.
     */
    @Override
    public void dropTable(boolean drop) {
        Database database = getDatabase();
        if (drop) {
            // The table name is written out here instead of taken from getTableName, so renaming
            // the table means changing both places.
            database.execSql("DROP TABLE IF EXISTS dressing_shade_link");
        } else {
            database.delete("dressing_shade_link", null);
        }
    }

    @Override
    public List listPending() {
        return EmptyList.INSTANCE;
    }

    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        // A new mapper is built for each response and given this table; the call itself is not
        // read.
        return content.map(new DressingLinkMapper2(this));
    }
}
