package repository

import app.api.CacheManager
import storage.StorageAccessors

/** The catalogue's cache database, as the download service uses it. */
object DatabaseProvider {
    @JvmStatic
    fun manager(): CacheManager = StorageAccessors.getDatabase()
}
