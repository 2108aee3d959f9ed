/*
 * Drops the cache state table, then asks the cache of every API endpoint type to refresh, passing
 * the shared asynchronous flag and that type's own update flag.
 */
package app.cache.tables

import app.api.ApiEndpointType
import app.api.CacheStateTable
import storage.StorageHolder

internal class CacheFlagUpdater(userInfosTable: UserInfosTable, forceAsynchronousUpdate: Boolean, mustUpdate: Map<ApiEndpointType, Boolean>) : Function0<Unit> {
    private val mustUpdate: Map<ApiEndpointType, Boolean> = mustUpdate
    private val userInfosTable: UserInfosTable = userInfosTable
    private val forceAsynchronousUpdate: Boolean = forceAsynchronousUpdate
    override fun invoke() {
        CacheStateTable.dropTable(userInfosTable.database)
        for (type in ApiEndpointType.values()) {
            val cache = StorageHolder.currentDatabase.getCache(type)
            // A type missing from mustUpdate, or mapped to false, passes false.
            cache.refresh(forceAsynchronousUpdate, mustUpdate[type] == true)
        }
    }
}
