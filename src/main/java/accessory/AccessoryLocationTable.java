package accessory;

import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import java.util.List;

import app.api.CacheManager;
import collections.EmptyItems;
import config.SyncOptions;
import cache.Database;
import operators.MappedSource;
import schema.AccessoryLocationSchema;
import sqlite.SqliteDatabase;
import streams.Source;
import sync.SyncTable;

/**
 * <p>Local table holding the accessory locations received from the API.</p>
 */
public final class AccessoryLocationTable extends SyncTable {
    public AccessoryLocationTable(CacheManager cacheManager, SyncOptions options) {
        super(cacheManager, options);
    }

    @Override
    public final void create() {
        Database database = database();
        String createTable = AccessoryLocationSchema.CREATE_TABLE;
        ((SqliteDatabase) database).execute(createTable);
        Database database1 = database();
        String createIndex = AccessoryLocationSchema.CREATE_INDEX;
        ((SqliteDatabase) database1).execute(createIndex);
    }

    @Override
    public final Source map(ApiCall call, Source content) {
        AccessoryLocationParser parser = new AccessoryLocationParser(this);
        return new MappedSource(content, parser, 0);
    }

    @Override
    public final void clear(boolean drop) {
        Database database = database();
        if (drop) {
            String statement = "DROP TABLE IF EXISTS ".concat("accessory_location");
            ((SqliteDatabase) database).execute(statement);
        } else {
            ((SqliteDatabase) database).delete("accessory_location", null);
        }
    }

    @Override
    public final String tableName() {
        return "accessory_location";
    }

    @Override
    public final List dependencies() {
        return EmptyItems.INSTANCE;
    }
}
