/*
 * Answers whether a category has a visible child. It queries the direct children of categoryId
 * together with their content counts. It stops at the first child that has content, or that has a
 * visible child of its own according to the owner.
 */
package app.catalog2

import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import cache.Database
import app.cache.tables.CategoryCache

class HasVisibleChildCategory(val owner: CategoryData, val categoryId: Long) : () -> Boolean {
    override fun invoke(): Boolean = owner.getCache().let {
        (it.database as Database).query(
            SqlBuilder.create(500).apply {
                select("categories", false, "_id")
                CategoryCache.selectContentCounts(this)
                from("categories")
                whereEquals(categoryId, "categories", "parent_id")
            }.toString(),
            DataType.LONG, DataType.INT, DataType.INT
        ).use { cursor ->
            // A child category counts when it has content itself or, recursively, a child that has
            while (cursor.moveToNext()) {
                val childId = cursor.getLong(0)
                // Example: counts 0 and 2 sum to 2, so this child makes the answer true without
                // checking any deeper.
                if (cursor.getInt(1) + cursor.getInt(2) > 0) {
                    return@let true
                }
                if (owner.hasVisibleChild(childId)) {
                    return@let true
                }
            }
        }
        // Also the answer when the category has no children at all.
        false
    }
}
