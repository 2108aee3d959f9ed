/*
 * Keeps the fur_vid_link cache table, which links furniture ids to video ids. It creates the table
 * and the index given by FurVidLinkIndexes, and maps each server answer to rows through
 * FurVidLinkMapper. It empties or drops the table when asked to.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import app.database.tables.FurVidLinkIndexes;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import kotlin.jvm.internal.Intrinsics;
import storage.Connection;

import java.util.List;

public final class FurVidLinkTable extends BaseTable {
    public FurVidLinkTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    /**
     * The table is created first and the index statement from FurVidLinkIndexes second, because
     * the index refers to the table.
     */
    @Override // app.api.ApiDataSource
    public final void create() {
        ((Database) getDatabase()).execSql("CREATE TABLE fur_vid_link (_id INTEGER PRIMARY KEY,f_id INTEGER,v_id INTEGER )");
        ((Database) getDatabase()).execSql(FurVidLinkIndexes.furVidLinkIndex);
    }

    @Override // app.api.ApiDataSource
    public final String getTableName() {
        return "fur_vid_link";
    }

    /**
     * Each answer element is mapped one-to-one by the shared FurVidLinkMapper, lazily, once the
     * returned Flowable is subscribed to.
     */
    @Override // app.api.ApiDataSource
    public final io.reactivex.rxjava3.core.Flowable processResponse(ApiCall apiCall, io.reactivex.rxjava3.core.Flowable content) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(content, "content");
        FurVidLinkMapper furVidLinkMapper = FurVidLinkMapper.INSTANCE;
        return content.map(furVidLinkMapper);
    }

    /**
     * z true drops the table and its schema, and IF EXISTS keeps this from failing when it is
     * absent. z false deletes every row and keeps the schema and index.
     */
    @Override
    public final void dropTable(boolean z) {
        Connection database = getDatabase();
        if (z) {
            ((Database) database).execSql("DROP TABLE IF EXISTS ".concat("fur_vid_link"));
        } else {
            ((Database) database).delete("fur_vid_link", null);
        }
    }

    /**
     * No pending entries are reported, so BaseTable.getLinkedTables gives an empty list for this
     * table.
     */
    @Override // app.api.ApiDataSource
    public final List listPending() {
        return kotlin.collections.EmptyList.INSTANCE;
    }
}
