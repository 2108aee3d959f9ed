package cart.actions

import cache.Database

/**
 * The bookmarked furnitures, one row per furniture id in the bookmarks table of the local
 * database.
 */
class BookmarkStorage(private val container: StorageContainer) {

    /** The local database; it must be open. */
    val connection: Database
        get() = container.connection as Database

    fun createTables() {
        connection.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (_id INTEGER PRIMARY KEY,furniture_id INTEGER )")
    }

    /** Runs action in one transaction of the local database. */
    fun runInTransaction(action: () -> Unit) {
        container.execute(action)
    }

    /** Adds the furnitures; a furniture already bookmarked gets a second row. */
    fun addBookmarks(furnitureIds: List<Number>) = runInTransaction(AddBookmarksTask(this, furnitureIds))

    fun removeBookmarks(furnitureIds: List<Number>) = runInTransaction(RemoveBookmarksTask(this, furnitureIds))

    /** Whether the bookmarks table holds a row for the furniture. */
    fun isBookmarked(furnitureId: Long): Boolean {
        val sql = app.sqlquery.SqlBuilder.create(60).apply {
            select("bookmarks", false, "furniture_id")
            from("bookmarks")
            whereEquals(furnitureId, "bookmarks", "furniture_id")
        }.toString()
        return connection.query(sql, app.sqlquery.DataType.LONG).use { it.moveToNext() }
    }
}
