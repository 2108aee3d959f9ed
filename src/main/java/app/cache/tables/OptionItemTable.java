/*
 * Owns the cached option_items table. It creates the table and its index, clears or drops it, and
 * converts API response streams into rows through OptionItemRowMapper. listPending always returns
 * an empty list.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import app.database.tables.OptionItemIndexes;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import cache.Database;
import storage.Connection;
import java.util.List;
import kotlin.collections.EmptyList;

public final class OptionItemTable extends BaseTable {
    public OptionItemTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    @Override
    public final void create() {
        ((Database) getDatabase()).execSql("CREATE TABLE option_items (_id INTEGER PRIMARY KEY,link_type TEXT,furniture_reference TEXT,item_reference TEXT,item_categories TEXT )");
        // The index statement runs after CREATE TABLE because the index needs the table to exist.
        Connection connection = getDatabase();
        ((Database) connection).execSql(OptionItemIndexes.optionItemsIndex);
    }

    @Override
    public final io.reactivex.rxjava3.core.Flowable processResponse(ApiCall apiCall, io.reactivex.rxjava3.core.Flowable flowable) {
        return flowable.map(OptionItemRowMapper.INSTANCE);
    }

    @Override
    public final void dropTable(boolean drop) {
        Connection connection = getDatabase();
        // With drop true, the table and its index are removed, so create must run again before
        // reuse. Otherwise delete is called with no condition and the table is kept.
        if (drop) {
            ((Database) connection).execSql("DROP TABLE IF EXISTS ".concat("option_items"));
        } else {
            ((Database) connection).delete("option_items", null);
        }
    }

    @Override
    public final String getTableName() {
        return "option_items";
    }

    @Override
    public final List listPending() {
        return EmptyList.INSTANCE;
    }
}
