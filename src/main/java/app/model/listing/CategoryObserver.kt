package app.model.listing

import androidx.fragment.app.FragmentActivity
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory
import com.talrerel.osmose.core.model.objects.server.Category
import io.reactivex.rxjava3.functions.Function

/**
 * Builds the catalogue item that lists a category, opened from [mode] in [activity] (its
 * catalogue and company are taken from the category). Throws when the activity is gone.
 */
class CategoryObserver(
    private val activity: FragmentActivity?,
    private val mode: ListingMode,
) : Function<Category, CatalogItem> {
    override fun apply(category: Category): CatalogItem =
        CatalogItemFactory.createForCategory(
            requireNotNull(activity) { "No activity to open the category in" },
            null,
            category,
            mode,
        )
}
