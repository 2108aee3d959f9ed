package app.sync;

import app.cache.tables.CacheFlagUpdater;
import app.cache.tables.UserInfosTable;

import java.util.Map;

/**
 * The server diff of one download: drops the cache state and refreshes every endpoint type, each
 * forced when the diff says it must be updated (CacheFlagUpdater).
 */
public final class ServerDiffTask implements Runnable {
    public final ServerDiffSync sync;
    public final boolean forceAsynchronousUpdate;
    public final Map mustUpdate;

    public ServerDiffTask(ServerDiffSync sync, boolean forceAsynchronousUpdate, Map mustUpdate) {
        this.sync = sync;
        this.forceAsynchronousUpdate = forceAsynchronousUpdate;
        this.mustUpdate = mustUpdate;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        new CacheFlagUpdater((UserInfosTable) sync, forceAsynchronousUpdate, mustUpdate).invoke();
    }
}
