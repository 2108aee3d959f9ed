/*
 * Collects category children into the adapter item list and records whether any furniture shows
 * its price.
 */
package app.catalog.ui

import io.reactivex.rxjava3.functions.Consumer
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryChildFragment
import com.talrerel.osmose.android.adapters.CatalogAdapterItem
import com.talrerel.osmose.core.model.enums.prices.UserPriceChoice
import com.talrerel.osmose.core.model.objects.server.CategoryChild
import com.talrerel.osmose.core.model.objects.server.Furniture
import kotlin.jvm.internal.Ref

/**
 * The flag is a shared reference, so its value outlives each call and the caller can read it after
 * all children are passed in.
 */
class CategoryChildAdder(
	val fragment: CatalogCategoryChildFragment,
	val items: ArrayList<Any>,
	val priceChoice: Ref.BooleanRef,
) : Consumer<CategoryChild> {
	
	override fun accept(categoryChild: CategoryChild) {
		items.add(CatalogAdapterItem(fragment.mAdapter, categoryChild))
		// Once the flag is true, later furniture is no longer checked; each child is still added
		// to the list.
		if (!priceChoice.element && categoryChild is Furniture) {
			priceChoice.element = categoryChild.displayPrice(UserPriceChoice.ENABLED)
		}
	}
}
