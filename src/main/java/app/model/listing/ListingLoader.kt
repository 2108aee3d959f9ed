package app.model.listing

import android.content.Context
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory
import com.talrerel.osmose.core.model.objects.server.Category
import io.reactivex.rxjava3.functions.Function

/**
 * Builds the catalogue item that lists a category, opened from the given source (its catalogue
 * and company are taken from the category).
 */
class ListingLoader(
    private val context: Context,
    private val mode: ListingMode,
) : Function<Category, CatalogItem> {
    override fun apply(category: Category): CatalogItem =
        CatalogItemFactory.createForCategory(context, null, category, mode)
}
