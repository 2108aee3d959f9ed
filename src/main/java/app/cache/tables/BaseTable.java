package app.cache.tables;

import app.api.ApiDataSource;
import app.api.CacheManager;
import app.data.DataLayer;
import app.data.TableType;
import com.talrerel.osmose.core.model.enums.api.ApiMode;
import kotlin.jvm.internal.Intrinsics;
import storage.Connection;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Base for the cached server tables. Subclasses supply the schema, the table name and dropTable.
 * The API hooks here are no-ops they inherit.
 */
public abstract class BaseTable implements ApiDataSource {
    public static final TranslationUtils Companion = TranslationUtils.INSTANCE;
    public final CacheManager cacheManager;
    public final TableType dataLayerType;

    public BaseTable(CacheManager cacheManager, TableType tableType) {
        Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
        this.cacheManager = cacheManager;
        this.dataLayerType = tableType;
    }

    /**
     * Throws NullPointerException when the cache manager has no connection, so call this only once
     * one is set.
     */
    public final cache.Database getDatabase() {
        Connection connection = this.cacheManager.connection;
        Intrinsics.checkNotNull(connection);
        return (cache.Database) connection;
    }

    /**
     * The connection of the cache database that holds this table (see getDatabase).
     */
    public final Connection connection() {
        return getDatabase();
    }

    /**
     * Does nothing when the table has no data layer type. Otherwise a DataLayer instance must
     * already exist, or this throws.
     */
    public final void clearDataLayerCache() {
        TableType tableType = this.dataLayerType;
        if (tableType != null) {
            DataLayer.Companion.getClass();
            Intrinsics.checkNotNullParameter(tableType, "dataLayerType");
            DataLayer dataLayer = DataLayer.getInstance();
            Intrinsics.checkNotNull(dataLayer);
            dataLayer.getOrCreateData(tableType).clear();
        }
    }

    public abstract void dropTable(boolean z);

    /**
     * The SQLite table that this cache fills.
     */
    public abstract String getTableName();

    /**
     * Names this source by its table.
     */
    @Override // app.api.ApiDataSource
    public String getIdentifier() {
        return getTableName();
    }

    /**
     * The translated view of one server item (see TranslationUtils), for Kotlin callers.
     */
    public static TranslatedItem translationsOf(app.sqlquery.ValueMap item,
            com.talrerel.osmose.core.model.objects.runtime.TranslationChoice translationChoice, boolean isPricing) {
        return TranslationUtils.INSTANCE.translationsOf(item, translationChoice, isPricing);
    }

    public final String tableName() {
        return getTableName();
    }

    /**
     * The tables whose rows point at this table's rows, each as a pair of the table and its
     * referencing column; their rows go with the rows they point at.
     */
    public List<kotlin.Pair<String, String>> getLinkedTables() {
        return (List<kotlin.Pair<String, String>>) listPending();
    }

    /**
     * Deletes the rows and keeps the schema.
     */
    public void clear() {
        dropTable(false);
    }

    /**
     * Runs before the first answer of a download is stored. A table that server diffs keep up to
     * date (its endpoint takes them in the TALREREL api and the table was filled before) keeps its
     * rows, which the diff updates; any other table is emptied, so that the download replaces its
     * rows. read (a forced download) does not change this.
     */
    public io.reactivex.rxjava3.core.Completable diffFlow(ApiMode apiMode, boolean read, java.util.Map serverDiffs) {
        return io.reactivex.rxjava3.core.Completable.fromAction(() -> {
            if (!isUpdatedByDiffs(apiMode, serverDiffs)) {
                dropTable(false);
                clearDataLayerCache();
            }
        });
    }

    private boolean isUpdatedByDiffs(ApiMode apiMode, java.util.Map serverDiffs) {
        if (apiMode != ApiMode.TALREREL) {
            return false;
        }
        for (app.api.ApiEndpointType type : app.api.ApiEndpointType.values()) {
            if (this.cacheManager.get(type) == this) {
                return Boolean.TRUE.equals(serverDiffs.get(type))
                        && this.cacheManager.getLastRefreshTimestamp(getTableName()) > 0L;
            }
        }
        return false;
    }

    /**
     * The rows to store for one answer of the endpoint.
     */
    public io.reactivex.rxjava3.core.Flowable<Object> cacheFlow(com.talrerel.osmose.core.model.objects.runtime.api.ApiCall call, io.reactivex.rxjava3.core.Flowable<Object> objects) {
        return (io.reactivex.rxjava3.core.Flowable<Object>) processResponse(call, objects);
    }

    /**
     * Runs once the last answer is stored: the data layer forgets what it read from the table, so
     * that the app reads the new rows.
     */
    public io.reactivex.rxjava3.core.Completable refreshFlow(ApiMode apiMode, java.util.Map serverDiffs) {
        return io.reactivex.rxjava3.core.Completable.fromAction(this::clearDataLayerCache);
    }

    /**
     * When z2 is true nothing happens and z is never read. Otherwise rows are deleted, not the
     * table, and then the data layer cache is cleared.
     */
    public void resetTable(boolean z, boolean z2) {
        if (z2) {
            return;
        }
        dropTable(false);
        clearDataLayerCache();
    }

    /**
     * After the cache state is dropped (see CacheFlagUpdater): a table that must be updated forgets
     * when it was last refreshed and is emptied (resetTable, given forceAsynchronousUpdate), so that
     * the next download fills it again in full. Any other table is left as it is.
     */
    public void refresh(boolean forceAsynchronousUpdate, boolean mustUpdate) {
        if (!mustUpdate) {
            return;
        }
        getDatabase().delete("refresh_dates", "table_name = '" + getTableName() + "'");
        resetTable(forceAsynchronousUpdate, false);
    }

    /**
     * Keeps the schema. Unlike resetTable, it leaves the data layer cache untouched.
     */
    public void truncate() {
        dropTable(false);
    }

    @Override // app.api.ApiDataSource
    public io.reactivex.rxjava3.core.Completable callApi(ApiMode apiMode, boolean z, LinkedHashMap linkedHashMap) {
        return io.reactivex.rxjava3.core.Completable.complete();
    }

    @Override // app.api.ApiDataSource
    public io.reactivex.rxjava3.core.Completable callApiWithParams(ApiMode apiMode, LinkedHashMap linkedHashMap) {
        return io.reactivex.rxjava3.core.Completable.complete();
    }

    public String getTableAlias() {
        return null;
    }

    public int getVersion() {
        return 160;
    }

    @Override // app.api.ApiDataSource
    public List transform(List list) {
        return kotlin.collections.EmptyList.INSTANCE;
    }
}
