/*
 * Deletes cached data for a CacheManager in one of three scopes and then resets the state tables.
 * With clearAll, each endpoint table is dropped unless cached JSON may be kept and its version is
 * within maxVersion, and refresh_dates keeps only the rows of kept tables. With a cacheType, only
 * that table is cleared, along with the refresh rows of it and its linked tables. In every case
 * CacheStateTable is reset, and cache_state and TempRawData are dropped when keepRecords is true,
 * otherwise emptied.
 */
package app.api

import app.data.DataLayer
import app.project2.SettingKey
import app.sqlquery.SqlBuilder

/**
 * Scheduled via [CacheManager.execute]
 */
class ClearCacheTask(
    private val clearAll: Boolean,
    private val manager: CacheManager,
    private val keepRecords: Boolean,
    private val maxVersion: Int,
    private val cacheType: ApiEndpointType?
) : () -> Unit {
    override fun invoke() {
        when {
            clearAll -> {
                val tableAliasesToKeep = mutableListOf<String>()
                ApiEndpointType.values().forEach {
                    val cache = manager.getCache(it)
                    // With maxVersion 100, a table of version 98 is kept, while one of version
                    // 101, or any table when cached JSON is off, is dropped. A kept table must
                    // return an alias, otherwise the whole clear aborts with
                    // IllegalStateException.
                    if (manager.isCachedJsonAllowed(keepRecords) && Math.max(96, cache.getVersion()) <= maxVersion) {
                        tableAliasesToKeep += cache.getTableAlias() ?: throw IllegalStateException("$it specifies that it must be kept on upgrade, but did not give a table to keep")
                    } else {
                        cache.dropTable(keepRecords)
                        cache.clearDataLayerCache()
                    }
                }
                if (tableAliasesToKeep.isNotEmpty()) {
                    val sql = StringBuilder(tableAliasesToKeep.size * 3).apply {
                        SqlBuilder.appendColumn(this, "refresh_dates", "table_name")
                        append(" NOT IN(")
                        SqlBuilder.appendValues(this, tableAliasesToKeep)
                        append(")")
                    }.toString()
                    manager.connection!!.delete("refresh_dates", sql)
                } else {
                    // With nothing kept, an upgrade from below 96 drops refresh_dates so
                    // createTables can rebuild it; otherwise only its rows are deleted.
                    if (keepRecords && 96 > maxVersion) {
                        manager.connection!!.execSQL("DROP TABLE IF EXISTS refresh_dates")
                    } else {
                        manager.connection!!.delete("refresh_dates", null)
                    }
                }
                if (!keepRecords) {
                    DataLayer.getPreferencesData().put(SettingKey.SELECTED_SECONDARY_USER_ID, null)
                }
            }
            cacheType != null -> {
                val cache = manager.getCache(cacheType)
                cache.clear()
                cache.clearDataLayerCache()
                val aliases: MutableList<String> = mutableListOf(cache.getTableName())
                cache.getLinkedTables().forEach { linkedTable -> aliases += linkedTable.first }
                val sql = SqlBuilder.inClause("refresh_dates", "table_name", aliases)
                manager.connection!!.delete("refresh_dates", sql)
            }
        }
        CacheStateTable.resetState()
        if (keepRecords) {
            manager.connection!!.execSQL("DROP TABLE IF EXISTS cache_state")
        } else {
            manager.connection!!.delete("cache_state", null)
        }
        if (keepRecords) {
            manager.connection!!.execSQL("DROP TABLE IF EXISTS TempRawData")
        } else {
            manager.connection!!.delete("TempRawData", null)
        }
    }
}
