package storage

import cart.actions.BookmarkStorage
import cart.actions.CartStorage
import cart.actions.DatabaseType
import cart.actions.StorageContainer
import app.cache.tables.CompanyCache
import app.api.ApiEndpointType
import app.api.CacheManager

/**
 * Each accessor throws NullPointerException if StorageHolder.instance is unset, and
 * ClassCastException if the stored entry has another type.
 */
object StorageAccessors {

    fun getCompanyCache(): CompanyCache {
        val holder: StorageHolder = StorageHolder.instance!!
        // The companies endpoint entry must be a CompanyCache.
        return holder.database.get(ApiEndpointType.COMPANIES) as CompanyCache
    }

    /** The companies table (see getCompanyCache), for the callers that read it as a property. */
    val companyCache: CompanyCache
        @JvmName("companyCacheTable") get() = getCompanyCache()


    /** The company table of the current storage (see getCompanyCache). */
    @JvmStatic
    fun current(): CompanyCache = getCompanyCache()

    /** The company table of the current storage, as the Java callers name it (see getCompanyCache). */
    @JvmStatic
    fun getInstance(): CompanyCache = getCompanyCache()

    @JvmStatic
    fun getDatabase(): CacheManager {
        return StorageHolder.instance!!.database
    }


    fun getCartStorage(): CartStorage {
        val holder: StorageHolder = StorageHolder.instance!!
        val storage: StorageContainer = holder.storage
        return storage.get(DatabaseType.CART) as CartStorage
    }


    @JvmStatic
    fun getBookmarkStorage(): BookmarkStorage {
        val holder: StorageHolder = StorageHolder.instance!!
        val storage: StorageContainer = holder.storage
        return storage.get(DatabaseType.BOOKMARKS) as BookmarkStorage
    }
}
