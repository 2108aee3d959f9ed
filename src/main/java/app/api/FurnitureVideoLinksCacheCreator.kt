/*
 * Function object of type (CacheManager) -> BaseTable that builds a FurVidLinkTable for the
 * manager, with TableType.FURNITURE_VIDEO_LINKS.
 */
package app.api

import app.cache.tables.BaseTable
import app.cache.tables.FurVidLinkTable
import app.data.TableType

internal object FurnitureVideoLinksCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return FurVidLinkTable(manager, TableType.FURNITURE_VIDEO_LINKS)
    }
}
