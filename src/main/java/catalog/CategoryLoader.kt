package catalog

import app.catalog2.CatalogData
import app.data.categoryData
import com.talrerel.osmose.core.model.objects.server.Category
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe

/**
 * Emits the category [categoryId] of the downloaded catalogues, then completes; fails with a
 * NoSuchElementException when no catalogue holds it. With [depth] above 1 its child categories
 * are loaded with it.
 */
class CategoryLoader(
    private val catalogs: CatalogData,
    private val depth: Int,
    private val categoryId: Long,
) : FlowableOnSubscribe<Category> {

    override fun subscribe(emitter: FlowableEmitter<Category>) {
        val category = catalogs.getByCategory(categoryId)?.let { categoryData.byId(categoryId) }
        if (category == null) {
            emitter.tryOnError(NoSuchElementException("No category $categoryId"))
            return
        }
        if (depth > 1 && category.categoryChildren().isEmpty()) {
            category.addCategoryChildren(categoryData.childrenOf(category).toList().blockingGet())
        }
        emitter.onNext(category)
        emitter.onComplete()
    }
}
