package storage

import cart.actions.StorageContainer
import app.api.CacheManager

class StorageHolder private constructor() {

    val database:   CacheManager
    val storage:    StorageContainer

    companion object {
        var instance: StorageHolder? = null

        /** The holder of this process, made on first call; ClientHolder.instance must be set. */
        @JvmStatic
        @Synchronized
        fun init(): StorageHolder = instance ?: StorageHolder().also { instance = it }

        /** The local storage (cart, bookmarks, projects) of the holder. */
        @JvmStatic
        fun current(): StorageContainer = instance!!.storage

        /** The catalogue cache of the holder. */
        @JvmStatic
        val currentDatabase: CacheManager
            get() = instance!!.database

        @JvmStatic
        fun getManager(): CacheManager = currentDatabase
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
