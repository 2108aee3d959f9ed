/*
 * Owns the local accessory_location table: it creates the table with its index, empties or drops
 * it, and converts API response streams into rows through AccessoryLocationParser. The table name
 * string is written here, in dropTable and in the parser, and all three must match.
 */
package accessory;

import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import java.util.List;

import app.api.CacheManager;
import kotlin.collections.EmptyList;
import app.data.TableType;
import cache.Database;
import io.reactivex.rxjava3.core.Flowable;
import schema.AccessoryLocationSchema;
import app.cache.tables.BaseTable;

/**
 * <p>Local table holding the accessory locations received from the API.</p>
 */
public final class AccessoryLocationTable extends BaseTable {
    public AccessoryLocationTable(CacheManager cacheManager, TableType options) {
        super(cacheManager, options);
    }

    @Override
    public final void create() {
        Database database = (Database) getDatabase();
        String createTable = AccessoryLocationSchema.CREATE_TABLE;
        ((Database) database).execute(createTable);
        Database database1 = (Database) getDatabase();
        String createIndex = AccessoryLocationSchema.CREATE_INDEX;
        ((Database) database1).execute(createIndex);
    }

    @Override
    public final Flowable processResponse(ApiCall call, Flowable content) {
        // A new parser bound to this table is applied to each emitted record; Flowable.map runs it
        // only as items flow through.
        AccessoryLocationParser parser = new AccessoryLocationParser(this);
        return content.map(parser);
    }

    @Override
    public final void dropTable(boolean drop) {
        Database database = (Database) getDatabase();
        // true removes the table itself; false deletes rows with no condition and keeps the
        // schema.
        if (drop) {
            String statement = "DROP TABLE IF EXISTS ".concat("accessory_location");
            ((Database) database).execute(statement);
        } else {
            ((Database) database).delete("accessory_location", null);
        }
    }

    @Override
    public final String getTableName() {
        return "accessory_location";
    }

    @Override
    public final List listPending() {
        return EmptyList.INSTANCE;
    }
}
