/*
 * Keeps the structures cache table. It creates the table with indexes on catalog_id and on
 * is_room, and maps each server answer to rows through StructureMapper. It empties the table or
 * drops it with its schema when asked.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import kotlin.jvm.internal.Intrinsics;
import storage.Connection;

import java.util.List;

public final class StructureTable extends BaseTable {
    public StructureTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    /**
     * The table is created before its two indexes, because each index statement needs it. The
     * indexes serve lookups by catalog and by the is_room flag.
     */
    @Override // app.api.ApiDataSource
    public final void create() {
        ((Database) getDatabase()).execSql("CREATE TABLE structures (_id INTEGER PRIMARY KEY,name VARCHAR,price REAL,catalog_id INTEGER,reference VARCHAR,surface REAL,opacity_style VARCHAR,rotation_style VARCHAR,is_room BOOLEAN,support INTEGER,transformation INTEGER,is_shelf BOOLEAN,needs_shelf BOOLEAN,incl_in_dim BOOLEAN,ext_clic BOOLEAN )");
        ((Database) getDatabase()).execSql("CREATE INDEX structures_catalog_id_idx ON structures(catalog_id ASC)");
        ((Database) getDatabase()).execSql("CREATE INDEX structures_is_room_idx ON structures(is_room ASC)");
    }

    @Override // app.api.ApiDataSource
    public final String getTableName() {
        return "structures";
    }

    /**
     * Each answer element becomes one structures TableRows through the shared StructureMapper,
     * computed only when the returned Flowable is subscribed to.
     */
    @Override // app.api.ApiDataSource
    public final io.reactivex.rxjava3.core.Flowable processResponse(ApiCall apiCall, io.reactivex.rxjava3.core.Flowable content) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(content, "content");
        StructureMapper structureMapper = StructureMapper.INSTANCE;
        return content.map(structureMapper);
    }

    /**
     * z true drops the table and its schema, and IF EXISTS keeps this from failing when it is
     * absent. z false deletes every row and keeps the schema and both indexes.
     */
    @Override
    public final void dropTable(boolean z) {
        Connection database = getDatabase();
        if (z) {
            ((Database) database).execSql("DROP TABLE IF EXISTS ".concat("structures"));
        } else {
            ((Database) database).delete("structures", null);
        }
    }

    /**
     * No pending entries are reported, so BaseTable.getLinkedTables returns an empty list for
     * structures.
     */
    @Override // app.api.ApiDataSource
    public final List listPending() {
        return kotlin.collections.EmptyList.INSTANCE;
    }
}
