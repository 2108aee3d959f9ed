/*
 * Defines the videos cache table for BaseTable: its name, its create statement, and how it is
 * emptied or dropped. Server responses become rows by mapping each value with VideoMapper. It
 * gives BaseTable a null table type and lists no pending rows.
 */
package tables;

import app.api.CacheManager;
import app.cache.tables.BaseTable;
import app.cache.tables.VideoMapper;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;
import kotlin.collections.EmptyList;

import java.util.List;

/**
 * Cache table of the videos: id, catalog, name, reference and position, filled by VideoMapper.
 */
public final class DefaultCacheTable extends BaseTable {
    public DefaultCacheTable(CacheManager cacheManager) {
        super(cacheManager, null);
    }

    @Override
    public String getTableName() {
        return "videos";
    }

    @Override
    public void create() {
        getDatabase().execSql("CREATE TABLE videos (_id INTEGER PRIMARY KEY,c_id TEXT,name TEXT,ref TEXT,pos INTEGER )");
    }

    /**
     * drop removes the table itself; otherwise only its rows are deleted.
     */
    @Override
    public void dropTable(boolean drop) {
        Database database = getDatabase();
        if (drop) {
            database.execSql("DROP TABLE IF EXISTS videos");
        } else {
            // A null where clause deletes every row but keeps the table and its schema.
            database.delete("videos", null);
        }
    }

    @Override
    public List listPending() {
        // No pending rows are ever reported for this table.
        return EmptyList.INSTANCE;
    }

    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        // Each response item is mapped only when the Flowable is subscribed and emits it.
        return content.map(VideoMapper.INSTANCE);
    }
}
