/*
 * Sets the catalog item's index once the fragment's recycler first shows an item, and does nothing
 * when the fragment has no catalog item.
 */
package app.catalog.ui

import app.list.RecyclerBuilder
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryChildFragment

internal class CatalogChildSelectionBinder(
	val fragment: CatalogCategoryChildFragment,
) : (LoadingViewHolder) -> Unit {
	
	override fun invoke(holder: LoadingViewHolder) {
		val item = fragment.catalogItem
		val recyclerView = holder.recyclerView
		// Without an item there is nothing to store an index on, so no listener is registered.
		item?.let {
			RecyclerBuilder.factory.whenFirstVisible(
				target = fragment,
				recyclerViewProvider = RecyclerViewProvider2(recyclerView),
				callback = CatalogItemIndexSetter(it),
			)
		}
	}
}
