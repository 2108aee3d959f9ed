/*
 * Keeps one lazily built table per endpoint type, creates and upgrades the cache schema, and works
 * out how current the downloaded data is. getCache memoizes the tables in a map. onCreate and
 * onUpgrade both run createTables, which asks each table to create itself and adds the
 * refresh_dates, cache_state and TempRawData tables. Clearing goes through a ClearCacheTask handed
 * to execute, and onUpgrade runs one before rebuilding. getStatus reads cache_state once into
 * CacheStateTable.currentState, checks for autolog and language changes against keys held in the
 * companion, and only then compares the last refresh time with the configured day limits.
 */
package app.api

import app.cache.tables.BaseTable
import app.cache.tables.DocumentsTable
import app.cache.tables.FurnitureTable
import app.database.schema.TempRawDataColumns
import storage.ClientHolder
import app.catalog2.UserInfosData
import priroza.DownloadMode
import app.data.DataLayer
import app.sqlquery.DataType
import app.sqlquery.SortDirection
import app.sqlquery.SqlBuilder
import storage.Storage
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.enums.documents.InternalType
import com.talrerel.osmose.core.model.objects.server.CurrentDBState

/**
 * Manage cache table refresh schedules, migrations, and status.
 */
class CacheManager : Storage() {
    /**
     * Filled only by getCache, so each endpoint type has a single table for the life of this
     * manager.
     */
    private val cachesByType = HashMap<ApiEndpointType, BaseTable>()

    /**
     * Runs a ClearCacheTask with keepRecords false and version 0. It clears everything when
     * clearAll is set, otherwise only the table of type; a null type with clearAll false empties
     * just the state tables. An exception escaping execute is passed to errorCallback instead of
     * being thrown.
     */
    fun refreshCacheType(clearAll: Boolean, type: ApiEndpointType?,
                         errorCallback: ErrorCallback) {
        try {
            execute(ClearCacheTask(clearAll, this, false, 0, type))
        } catch (e: Exception) {
            errorCallback.call(e)
        }
    }

    /**
     * Deletes the cached data: all of it with [deleteAll], else that of [type] (see ClearCacheTask);
     * a failure goes to [onError].
     */
    @Suppress("UNCHECKED_CAST")
    fun delete(deleteAll: Boolean, type: ApiEndpointType?, onError: io.reactivex.rxjava3.functions.Consumer<*>) {
        try {
            execute(ClearCacheTask(deleteAll, this, false, 0, type))
        } catch (e: Exception) {
            (onError as io.reactivex.rxjava3.functions.Consumer<Throwable>).accept(e)
        }
    }

    /** Same as delete. */
    fun clear(deleteAll: Boolean, type: ApiEndpointType?, onError: io.reactivex.rxjava3.functions.Consumer<*>) =
        delete(deleteAll, type, onError)

    /**
     * Builds the table through the type's creator on the first request and caches it, so get,
     * getTable, documentCache and furnitureCache all return that same instance afterwards.
     */
    internal fun getCache(cacheType: ApiEndpointType): BaseTable =
            cachesByType.getOrPut(cacheType) { cacheType.creator(this) as BaseTable }

    /**
     * The table of one endpoint type, made on first use.
     */
    operator fun get(cacheType: ApiEndpointType): BaseTable = getCache(cacheType)

    /** The cache table of that type, as the project repository names it. */
    fun getTable(cacheType: ApiEndpointType): BaseTable = getCache(cacheType)

    /**
     * For documents, reads internal_id and keeps only rows whose internal_type equals
     * InternalType.TALREREL's value; any other alias reads _id from every row. A row with a null
     * id throws through the !! assertion.
     */
    fun getIdsForTable(alias: String): ArrayList<Long> {
        val ids = ArrayList<Long>()
        connection!!.query(SqlBuilder.newBuilder(20)
                .apply<SqlBuilder> {
                    if (alias == "documents") {
                        select(alias,
                                false, "internal_id")
                        from(alias)
                        whereEquals("documents",
                                "internal_type", InternalType.TALREREL.value())
                    } else {
                        select(alias, false, "_id")
                        from(alias)
                    }
                }.toString(), arrayOf(DataType.LONG)).use { cursor ->
                    while (cursor.moveToNext()) {
                        ids += cursor.getLongOrNull(0)!!
                    }
                }
        return ids
    }

    /**
     * Get the time the given table, or any table when null, was last refreshed, in seconds.
     */
    fun getLastRefreshTimestamp(tableName: String?): Long {
        // Rows are sorted newest first, so the first row read is the latest one. With no rows the
        // result is 0, which getStatus turns into an age of the whole current epoch time, so the
        // data counts as outdated.
        return SqlBuilder.newBuilder(30).apply {
            select("refresh_dates",
                    false, "timestamp")
            from("refresh_dates")
            // Without a table name no filter is added, and the newest timestamp across all tables
            // is returned.
            tableName?.let { whereEquals("refresh_dates", "table_name", tableName) }
            orderBy("refresh_dates", "timestamp", SortDirection.DESC)
        }.toString().let { sql ->
            connection!!.query(sql, arrayOf(DataType.LONG)).use { cursor -> return if (cursor.moveToNext()) cursor.getLong(0) else 0 }
        }
    }

    /**
     * version is the previous schema version on upgrade; isUpgrade false means a fresh database,
     * where every table is created.
     */
    fun createTables(version: Int, isUpgrade: Boolean) {
        ApiEndpointType.values().forEach { type ->
            getCache(type).apply {
                // A table is recreated unless this is an upgrade with cached JSON enabled and its
                // version, raised to at least 96, does not exceed the old version. For example,
                // with old version 100 a table of version 98 is kept and a table of version 101 is
                // recreated.
                if (!isUpgrade || !Model.controller().isCachedJsonEnabled || Math.max(96, getVersion()) > version) {
                    create()
                }
            }
        }
        // Built on a fresh database or when upgrading from below 96, which is the one upgrade case
        // in which ClearCacheTask drops refresh_dates.
        if (!isUpgrade || 96 > version) {
            connection!!.execSQL("CREATE TABLE refresh_dates (" +
                    "_id INTEGER PRIMARY KEY," +
                    "table_name VARCHAR," +
                    "timestamp INTEGER " +
                    ")")
            connection!!.execSQL("CREATE INDEX refresh_dates_timestamp_idx ON refresh_dates(timestamp)")
        }
        // cache_state and TempRawData are created on every run, because onUpgrade's
        // ClearCacheTask, with keepRecords true, drops both first.
        CacheStateTable.resetState()
        connection!!.execSQL("CREATE TABLE cache_state (" +
                "_id INTEGER PRIMARY KEY," +
                "is_api_download_finished BOOLEAN," +
                "is_post_process_finished BOOLEAN," +
                "last_json_size INTEGER," +
                "last_estimated_document_size INTEGER " +
                ")")
        connection!!.execSQL("CREATE TABLE TempRawData (" +
                "_id INTEGER PRIMARY KEY," +
                "raw_long_1 INTEGER," +
                "raw_long_2 INTEGER," +
                "raw_long_3 INTEGER," +
                "raw_long_4 INTEGER," +
                "raw_long_5 INTEGER," +
                "raw_string_1 TEXT," +
                "raw_string_2 TEXT," +
                "raw_string_3 TEXT," +
                "raw_string_4 TEXT," +
                "raw_string_5 TEXT," +
                "raw_decimal_1 REAL," +
                "raw_decimal_2 REAL," +
                "raw_decimal_3 REAL," +
                "raw_decimal_4 REAL," +
                "raw_decimal_5 REAL," +
                "raw_boolean_1 BOOLEAN," +
                "raw_boolean_2 BOOLEAN," +
                "raw_boolean_3 BOOLEAN," +
                "raw_boolean_4 BOOLEAN," +
                "raw_boolean_5 BOOLEAN " +
                ")")
        connection!!.execSQL(TempRawDataColumns.RAW_LONG_COLUMN)
        connection!!.execSQL(TempRawDataColumns.RAW_STRING_COLUMN)
    }

    /**
     * The clear keeps the tables still valid at oldVersion and drops the rest, along with
     * cache_state and TempRawData. createTables then rebuilds exactly those tables with plain
     * CREATE TABLE, so the clear must come first.
     */
    override fun onUpgrade(oldVersion: Int, newVersion: Int): Boolean {
        execute(ClearCacheTask(true, this, true, oldVersion, null))
        createTables(oldVersion, true)
        return false
    }

    /**
     * A new database passes isUpgrade false, so every create branch in createTables is taken.
     */
    override fun onCreate() {
        createTables(0, false)
    }

    /**
     * Get the status of downloaded data.
     */
    fun getStatus(downloadMode: DownloadMode, suggestUpdates: Boolean): CacheStatus {
        val db = connection!!
        // The database is read only when CacheStateTable holds no state. The row with _id 1 is
        // used; if it is missing, an unfilled CurrentDBState is stored and used instead.
        val cacheState = CacheStateTable.currentState ?: db.query(
                SqlBuilder.newBuilder(30).apply {
                    select("cache_state",
                            false, "is_api_download_finished",
                            "is_post_process_finished", "last_json_size",
                            "last_estimated_document_size")
                    from("cache_state")
                    whereValueEquals(1L, "cache_state", "_id")
                }.toString(), arrayOf(DataType.BOOLEAN, DataType.BOOLEAN, DataType.LONG, DataType.LONG)).use { cursor ->
            CurrentDBState().also {
                if (cursor.moveToNext()) {
                    it.isApiDownloadFinished = cursor.getBoolean(0)
                    it.isPostProcessFinished = cursor.getBoolean(1)
                    it.lastJsonSize = cursor.getLong(2)
                    it.lastEstimatedDocumentSize = cursor.getLong(3)
                }
                CacheStateTable.currentState = it
            }
        }

        // Data hasn't been downloaded yet (initial download)
        var status: CacheStatus? = if (!cacheState.isApiDownloadFinished) CacheStatus.EMPTY else null

        // Try to find out if autolog has changed, this has the side-effect of clearing the cache
        // if the autolog is different than at the last check.
        if (lastAutologKey == null) {
            // On the first check in the process, the remembered key comes from the stored user
            // info, falling back to the current autolog.
            lastAutologKey = DataLayer.getUserInfosData().userInfo?.autolog
                    ?: UserInfosData.currentAutolog()
        }
        val communityKey = DataLayer.getUserInfosData().userInfo?.autolog
        val newCommunityKey = UserInfosData.currentAutolog()
        // A change means the current autolog differs from the remembered one. Data is cleared only
        // when stored user info holds a different key, but the status becomes EMPTY either way
        // unless already set. For example, remembered A, stored A, current B clears everything;
        // remembered A, no stored info, current B only updates the key.
        if (lastAutologKey != newCommunityKey) {
            lastAutologKey = newCommunityKey
            if (communityKey != null && communityKey != newCommunityKey) {
                // Community has changed, clear data so the new community's data is forced to
                // be redownloaded
                execute(ClearCacheTask(true, this, false, 0, null))
                ClientHolder.getInstance()!!.client.clear()
            }
            if (status == null) {
                status = CacheStatus.EMPTY
            }
        }
        if (lastLanguageCode == null) {
            lastLanguageCode = DataLayer.getUserInfosData().userInfo?.languageCode
                    ?: Model.instance().text(Strings.LANGUAGE_CODE)
        }
        val oldLanguage = DataLayer.getUserInfosData().userInfo?.languageCode
        val newLanguageCode = Model.instance().text(Strings.LANGUAGE_CODE)
        // Codes are compared ignoring case, so FR and fr match. user_infos, cache_state and
        // refresh_dates are emptied only when the stored language differs, while onLanguageChanged
        // always runs on a change.
        if (!newLanguageCode.equals(lastLanguageCode, ignoreCase = true)) {
            lastLanguageCode = newLanguageCode
            if (oldLanguage != null && !oldLanguage.equals(newLanguageCode, ignoreCase = true)) {
                // Language has changed, clear data so the data in the new language is forced
                // to be redownloaded
                connection!!.delete("user_infos", null)
                CacheStateTable.dropTable(connection!!)
                connection!!.delete("refresh_dates", null)
            }
            Model.controller().onLanguageChanged()

            if (status == null) {
                // A language change reports OUTDATED only if the autolog check has not already set
                // EMPTY.
                status = CacheStatus.OUTDATED
            }
        }
        // Any status found above wins over the post-process, file and age checks below, so an
        // empty cache reports EMPTY even with files pending.
        if (status != null) {
            return status
        }
        val noProblem = CacheStatus.OK

        if (!cacheState.isPostProcessFinished) {
            return CacheStatus.NEEDS_POST_PROCESS
        }

        if (DataLayer.getDocumentData().hasFilesToDownload(downloadMode, suggestUpdates)) {
            return CacheStatus.FILES_TO_DOWNLOAD
        }
        // Age in milliseconds of the newest refresh of any table; the stored timestamp is in
        // seconds, hence the factor of 1000.
        val ms = System.currentTimeMillis() - getLastRefreshTimestamp(null) * 1000
        var daysValid: Long = ModelConfiguration.daysBeforeOutdatedCache.toLong()
        // When downloading less than ALL while ALL still has files, validity is capped at 7 days,
        // and a non-positive setting becomes 7. For example, 30 becomes 7, 3 stays 3 and 0 becomes
        // 7.
        if (downloadMode != DownloadMode.ALL && DataLayer.getDocumentData().hasFilesToDownload(DownloadMode.ALL, suggestUpdates)) {
            daysValid = if (daysValid <= 0L) 7L else Math.min(daysValid, 7L)
        }

        // With 0 or fewer days, validMs is below 1, which turns the outdated check off. With 7
        // days, validMs is 604800000, so data last refreshed 8 days ago is OUTDATED.
        val validMs = daysValid * 86400000L
        val needsRefreshRecommendation =
                validMs >= 1L && validMs < ms

        if (needsRefreshRecommendation) {
            return CacheStatus.OUTDATED
        }
        // Past the refresh-suggestion age, or whenever systematic suggestions are enabled,
        // REFRESH_RECOMMANDED replaces OK.
        val shouldRecommendUpdates =
                ms > ModelConfiguration.daysBeforeRefreshSuggestion * 86400000L ||
                        ModelConfiguration.isSystematicUpdateSuggestionEnabled
        return if (shouldRecommendUpdates) CacheStatus.REFRESH_RECOMMANDED else noProblem
    }

    /**
     * ClearCacheTask uses this to decide whether a table may survive a clear; it is false whenever
     * records are not kept.
     */
    internal fun isCachedJsonAllowed(keepRecords: Boolean): Boolean =
            keepRecords && Model.controller().isCachedJsonEnabled

    companion object {
        /**
         * Shared by every manager and exposed as a static field to Java. It holds the autolog
         * getStatus last accepted and stays null until the first check.
         */
        @JvmField
        var lastAutologKey: String? = null

        /**
         * Language code getStatus last accepted; it is compared with the current code ignoring
         * case.
         */
        private var lastLanguageCode: String? = null
    }

    /**
     * The cast throws ClassCastException if the DOCUMENTS creator builds any other table class.
     */
    val documentCache: DocumentsTable
        get() = getCache(ApiEndpointType.DOCUMENTS) as DocumentsTable

    val furnitureCache: FurnitureTable
        get() = getCache(ApiEndpointType.FURNITURES) as FurnitureTable

    /** The table most queries start from (the furnitures), whose connection reaches every table. */
    fun defaultCache(): BaseTable = furnitureCache
}
