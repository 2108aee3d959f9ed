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

    /** The services of the local database: its saved projects and local tags. */
    val databaseService: AnalyticsDatabase by lazy { AnalyticsDatabase(this) }

    override fun onCreate() {
        (get(DatabaseType.CART) as CartStorage).createTables()
        (get(DatabaseType.BOOKMARKS) as BookmarkStorage).createTables()
        app.project2.PreferencesDao(this).createTable()
        app.project2.ConfigurationData.createTable(connection as cache.Database)
        databaseService.createTables()
    }

    /**
     * Empties the user's data that refers to the catalogue: the cart, the bookmarks and the saved
     * projects with their configurations, tags and environments. Preferences and the analytics
     * events kept are left. Nothing happens while the database is closed.
     */
    fun clear() {
        val database = connection ?: return
        database.runInTransaction {
            for (table in arrayOf(
                "cart", "bookmarks", "project", "project_configuration", "furniture_configuration",
                "local_tag", "local_tag_link", "project_room", "project_server_capture",
                "user_capture", "user_capture_mask", "whitepage_capture", "whitepage_capture_mask"
            )) {
                database.delete(table, null)
            }
        }
    }

    /**
     * Tables are only ever added: the missing ones are created and the stored rows are kept.
     */
    override fun onUpgrade(oldVersion: Int, newVersion: Int): Boolean {
        onCreate()
        return false
    }
}
