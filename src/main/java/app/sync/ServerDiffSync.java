package app.sync;

import app.api.CacheManager;
import app.cache.tables.BaseTable;
import app.data.TableType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A cache table whose download answer is the server's diff of the other tables: its sync runs on
 * the table's own scheduler (see SyncRunnable and ServerDiffTask).
 */
public abstract class ServerDiffSync extends BaseTable {
    /** Runs the diff tasks one after the other, off the caller's thread. */
    public final ExecutorService scheduler = Executors.newSingleThreadExecutor();

    public ServerDiffSync(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }
}
