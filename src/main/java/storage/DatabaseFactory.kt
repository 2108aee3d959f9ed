/*
 * Returns the cache manager held by ClientHolder. The !! throws if ClientHolder.init has not run
 * yet.
 */
package storage

import app.api.CacheManager

object DatabaseFactory {
    @JvmStatic
    fun createDatabase(): CacheManager {
        val client = ClientHolder.instance!!
        return client.database
    }
}
