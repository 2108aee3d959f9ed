/*
 * Issues one delete per id against the bookmarks table, matching on furniture_id, and throws on a
 * negative result.
 */
package cart.actions

import app.sqlquery.Sql

/** Removes furniture ids from the bookmarks table. */
class RemoveBookmarksTask(
    private val bookmarkId: BookmarkStorage,
    private val projectIds: List<Number>,
) : () -> Unit {

    override fun invoke() {
        for (projectId in projectIds) {
            val deletionId = bookmarkId.connection.database.delete(
                "bookmarks",
                Sql.equalsClause(projectId.toLong(), "bookmarks", "furniture_id"),
                null
            )
            // An id with no matching row yields zero, which is not treated as an error.
            if (deletionId < 0) {
                throw RuntimeException("Cannot remove from bookmarks : $projectIds")
            }
        }
    }
}
