/*
 * Builds one bookmarks row per id, with furniture_id set to the id as a long, and inserts all rows
 * through the storage connection in one batch, throwing if any returned row id is negative.
 */
package cart.actions

import app.sqlquery.TableRows
import app.sqlquery.ValuesBuilder

/** Inserts furniture ids in the bookmarks table. */
class AddBookmarksTask(
    private val bookmarkId: BookmarkStorage,
    private val projectIds: List<Number>,
) : () -> Unit {

    override fun invoke() {
        val rows = mutableListOf<TableRows>()
        val bookmarkItems = mutableListOf<ValuesBuilder>()

        projectIds.forEach { projectId ->
            val bookmark = ValuesBuilder()
            bookmark.longValues["furniture_id"] = projectId.toLong()
            bookmarkItems.add(bookmark)
        }

        rows.add(TableRows("bookmarks", bookmarkItems))
        val insertions: List<Number> = bookmarkId.connection.insertRows(rows)
        for (insertionId in insertions) {
            // A negative id marks a failed insert; the message lists every requested id, not only
            // the failed one.
            if (insertionId.toLong() < 0L) {
                throw RuntimeException("Cannot add to bookmarks : $projectIds")
            }
        }
    }
}
