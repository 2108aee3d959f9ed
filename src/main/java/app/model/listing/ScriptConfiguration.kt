package app.model.listing

import app.data.getCategoryData
import com.talrerel.osmose.core.model.objects.server.Category
import io.reactivex.rxjava3.functions.Function

/**
 * Reads the category a link or shortcut names by its id. Throws NoSuchElementException when no
 * category has it, so that the error reaches the subscriber.
 */
class ScriptConfiguration(private val categoryId: Long) : Function<Long, Category> {
    override fun apply(value: Long): Category =
        getCategoryData().byId(categoryId)
            ?: throw NoSuchElementException("No category with id $categoryId")
}
