package accessory;

import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import java.util.List;

import app.api.CacheManager;
import collections.EmptyItems;
import config.SyncOptions;
import cache.Database;
import operators.MappedSource;
import schema.AccessoryZoneSchema;
import sqlite.SqliteDatabase;
import streams.Source;
import sync.SyncTable;

/**
 * <p>Local table holding the accessory zones received from the API.</p>
 */
public final class AccessoryZoneTable extends SyncTable {
    public AccessoryZoneTable(CacheManager cacheManager, SyncOptions options) {
        super(cacheManager, options);
    }

    @Override
    public final void create() {
        Database database = database();
        String createTable = AccessoryZoneSchema.CREATE_TABLE;
        ((SqliteDatabase) database).execute(createTable);
        Database database1 = database();
        String createIndex = AccessoryZoneSchema.CREATE_INDEX;
        ((SqliteDatabase) database1).execute(createIndex);
    }

    @Override
    public final Source map(ApiCall call, Source content) {
        AccessoryZoneParser parser = new AccessoryZoneParser(this);
        return new MappedSource(content, parser, 0);
    }

    @Override
    public final void clear(boolean drop) {
        Database database = database();
        if (drop) {
            String statement = "DROP TABLE IF EXISTS ".concat("accessory_zone");
            ((SqliteDatabase) database).execute(statement);
        } else {
            ((SqliteDatabase) database).delete("accessory_zone", null);
        }
    }

    @Override
    public final String tableName() {
        return "accessory_zone";
    }

    @Override
    public final List dependencies() {
        return EmptyItems.INSTANCE;
    }
}
