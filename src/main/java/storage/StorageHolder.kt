package storage

import cart.actions.StorageContainer
import app.api.CacheManager

class StorageHolder private constructor() {

    val database:   CacheManager
    val storage:    StorageContainer

    companion object {
        var instance: StorageHolder? = null
    }

    /**
     * ClientHolder.instance must be set first, or construction throws NullPointerException.
     */
    init {
        val client = ClientHolder.instance!!
        database = DatabaseFactory.createDatabase()
        storage = client.storage
    }
}
