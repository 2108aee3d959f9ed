package app.model.listing

import app.data.categoryData
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import com.talrerel.osmose.core.model.objects.server.Category
import io.reactivex.rxjava3.functions.Function

/**
 * Finds the category that a reference names (a shortcut's target outside the catalogues): the
 * first categories row with that reference. Throws NoSuchElementException when no category has it,
 * so that the error reaches the subscriber.
 */
class ListingQuery(private val reference: String?) : Function<String, Category> {
    override fun apply(value: String): Category {
        val wanted = reference ?: value
        val sql = SqlBuilder.create(100).apply {
            select("categories", false, "_id")
            from("categories")
            whereEquals("categories", "reference", wanted)
        }.toString()
        val categoryId = categoryData.getDatabase().query(sql, DataType.LONG).use {
            if (it.moveToNext()) it.getLong(0) else null
        } ?: throw NoSuchElementException("No category with reference $wanted")
        return categoryData.byId(categoryId)
            ?: throw NoSuchElementException("No category with reference $wanted")
    }
}
