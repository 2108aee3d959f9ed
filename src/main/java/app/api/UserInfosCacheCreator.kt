/*
 * Function object of type (CacheManager) -> BaseTable that builds a UserInfosTable for the given
 * manager, with TableType.USER_INFOS.
 */
package app.api

import app.cache.tables.BaseTable
import app.cache.tables.UserInfosTable
import app.data.TableType

internal object UserInfosCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return UserInfosTable(manager, TableType.USER_INFOS)
    }
}
