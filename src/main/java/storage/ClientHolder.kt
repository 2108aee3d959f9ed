package storage

import cart.actions.StorageContainer
import m5.StorageContainerProvider
import app.api.CacheManager

/**
 * Owns one CacheManager and one StorageContainer, made at construction. Both provider methods and
 * StorageHolder hand out these same objects.
 */
class ClientHolder private constructor(provider: ClientEnvironment) : StorageContainerProvider {

    val provider: ClientEnvironment
    val database: CacheManager
    val storage: StorageContainer


    override fun getCache(): CacheManager {
        return this.database
    }

    override fun getInstance(): StorageContainer {
        return this.storage
    }

    /** The user's local storage (cart, bookmarks, projects), as the cache manager names it. */
    val client: StorageContainer
        get() = storage

    companion object {
        var instance: ClientHolder? = null

        /** The holder of this process, or null before init. */
        @JvmName("currentHolder")
        fun getInstance(): ClientHolder? = instance

        /** The holder of this process, made on first call with the app's [provider]. */
        @JvmStatic
        @Synchronized
        fun init(provider: ClientEnvironment): ClientHolder =
            instance ?: ClientHolder(provider).also { instance = it }
    }

    init {
        this.provider = provider
        this.database = CacheManager()
        this.storage = StorageContainer()
    }
}
