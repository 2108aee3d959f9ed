/*
 * Binds a loaded child list: restores a saved scroll position once, fades the recycler in with the
 * view lifecycle, may add a replacement furniture cell, then hides the loading indicator.
 */
package app.catalog.ui

import app.list.RecyclerBuilder
import app.model.listing.ContentKind
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryChildFragment
import com.talrerel.osmose.android.adapters.CatalogAdapterItem

internal class CatalogChildItemBinder(
	val fragment: CatalogCategoryChildFragment,
) : (LoadingViewHolder) -> Unit {
	
	override fun invoke(holder: LoadingViewHolder) {
		val item = fragment.catalogItem
		val recyclerItem = fragment.mAdapter
		val recyclerView = holder.recyclerView
		// The saved state is read and cleared at once, so it is applied on this bind only and a
		// later bind starts without it.
		val filtersState = item?.cachedValue
		item?.cachedValue = null
		RecyclerBuilder.factory.scrollWhenReady(
			target = fragment,
			adapter = recyclerItem,
			position = filtersState,
			callback = ScrollPositionProvider(recyclerView),
		)
		// The observer is tied to the view lifecycle, so the fade follows the fragment's view and
		// not the fragment itself.
		fragment.viewLifecycleHelper.addObserver(RecyclerFadeInAnimator(recyclerView))
		// Only collections shown for replacement that have a configuration get the extra cell,
		// built from that configuration's furniture.
		if (item.displayMode == ContentKind.COLLECTION_FOR_REPLACEMENT && item.configuration() != null) {
			val replacedItem = CatalogAdapterItem(
				adapter = fragment.mAdapter,
				child = item.configuration()!!.furniture(true),
			)
			fragment.mActionMode.add(replacedItem)
		}
		// Called last, so the loading indicator stays up until scrolling and the extra cell are
		// set up.
		holder.loadingView.hide()
	}
}
