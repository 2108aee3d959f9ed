package cart.actions

import storage.Storage
import java.util.EnumMap

/**
 * The local database's storages (cart, bookmarks...), each made on first use and kept. Creating
 * or upgrading the database creates the tables of every storage.
 */
class StorageContainer : Storage() {
    private val storages = EnumMap<DatabaseType, Any>(DatabaseType::class.java)

    /**
     * The storage of that kind: a CartStorage for CART, a BookmarkStorage for BOOKMARKS.
     */
    fun get(type: DatabaseType): Any = synchronized(storages) {
        storages.getOrPut(type) {
            when (type) {
                DatabaseType.CART -> CartStorage(this)
                DatabaseType.BOOKMARKS -> BookmarkStorage(this)
            }
        }
    }

    override fun onCreate() {
        (get(DatabaseType.CART) as CartStorage).createTables()
        (get(DatabaseType.BOOKMARKS) as BookmarkStorage).createTables()
        app.project2.PreferencesDao(this).createTable()
        app.project2.ConfigurationData.createTable(connection as cache.Database)
    }

    /**
     * Tables are only ever added: the missing ones are created and the stored rows are kept.
     */
    override fun onUpgrade(oldVersion: Int, newVersion: Int): Boolean {
        onCreate()
        return false
    }
}
