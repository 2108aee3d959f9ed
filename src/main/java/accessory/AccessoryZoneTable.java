/*
 * Owns the local accessory_zone table: it creates the table and its index, drops or empties it,
 * and maps API response streams to rows with AccessoryZoneParser. The table name string appears
 * here, in dropTable and in the parser, and the three must stay equal.
 */
package accessory;

import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import java.util.List;

import app.api.CacheManager;
import kotlin.collections.EmptyList;
import app.data.TableType;
import cache.Database;
import io.reactivex.rxjava3.core.Flowable;
import schema.AccessoryZoneSchema;
import app.cache.tables.BaseTable;

/**
 * <p>Local table holding the accessory zones received from the API.</p>
 */
public final class AccessoryZoneTable extends BaseTable {
    public AccessoryZoneTable(CacheManager cacheManager, TableType options) {
        super(cacheManager, options);
    }

    @Override
    public final void create() {
        Database database = (Database) getDatabase();
        String createTable = AccessoryZoneSchema.CREATE_TABLE;
        ((Database) database).execute(createTable);
        Database database1 = (Database) getDatabase();
        String createIndex = AccessoryZoneSchema.CREATE_INDEX;
        ((Database) database1).execute(createIndex);
    }

    @Override
    public final Flowable processResponse(ApiCall call, Flowable content) {
        // Each record emitted by content is mapped by a new parser bound to this table as the
        // stream is consumed.
        AccessoryZoneParser parser = new AccessoryZoneParser(this);
        return content.map(parser);
    }

    @Override
    public final void dropTable(boolean drop) {
        Database database = (Database) getDatabase();
        // true drops the whole table; false deletes rows with no condition and leaves the schema
        // in place.
        if (drop) {
            String statement = "DROP TABLE IF EXISTS ".concat("accessory_zone");
            ((Database) database).execute(statement);
        } else {
            ((Database) database).delete("accessory_zone", null);
        }
    }

    @Override
    public final String getTableName() {
        return "accessory_zone";
    }

    @Override
    public final List listPending() {
        return EmptyList.INSTANCE;
    }
}
