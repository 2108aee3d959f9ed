/*
 * Sets up the category child grid: picks the column count, adds spacing and padding, sets the
 * empty-list text, registers the builder for disposal, attaches it and hides the recycler at once.
 */
package app.catalog.ui

import android.view.View
import android.widget.TextView
import app.catalog.CatalogDisplayMode
import app.home.CatalogFragmentState
import app.list.RecyclerBuilder
import app.model.listing.ContentKind
import app.ui.AnimationSpeed
import app.ui.AnimationType
import app.ui.ViewAnimator
import com.bumptech.glide.c_2
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryChildFragment
import com.talrerel.osmose.android.seguin.R

internal class CategoryChildRecyclerSetup(
	val fragment: CatalogCategoryChildFragment,
	val view: View,
) : (LoadingViewHolder) -> Unit {
	
	override fun invoke(holder: LoadingViewHolder) {
		// True when the adapter has extended cells; then, or when the fragment is locked, the grid
		// uses one column.
		val adapterCount = fragment.mAdapter.hasExtendedCells()
		val resources = holder.resources
		// Example: with no extended cells, not locked, display mode DRAWER and forceFullscreen
		// false, the count is the in-drawer columns integer; with forceFullscreen true it is the
		// fullscreen integer whatever the mode.
		val columnCount = when {
			adapterCount || fragment.isLocked -> 1
			else -> {
				// Throws if the fragment's controller is not a CatalogFragmentState.
				val state = CatalogCategoryChildFragment.getController(fragment) as CatalogFragmentState
				val displayMode = state.displayMode
				when (state.forceFullscreen ) {
					true -> CatalogDisplayMode.FULLSCREEN
					else -> displayMode
				}.let {
					when (it) {
						CatalogDisplayMode.DRAWER -> resources.getInteger(R.integer.categorychild_recyclers_indrawer_columns)
						CatalogDisplayMode.VISUALIZATION -> resources.getInteger(R.integer.categorychild_recyclers_visualization_columns)
						CatalogDisplayMode.FULLSCREEN -> resources.getInteger(R.integer.categorychild_recyclers_columns)
						else -> resources.getInteger(R.integer.categorychild_recyclers_columns)
					}
				}
			}
		}
		// One margin value serves both as the spacing between items and as the recycler's left and
		// right padding, so the outer and inner gaps match.
		val margin = resources.getDimensionPixelOffset(R.dimen.categorychild_recyclers_itemsmargin)
		RecyclerBuilder.createGrid(
			holder.recyclerView,
			fragment.mAdapter,
			if (!fragment.isLocked) 1 else 0,
		).run {
			setSpanCount2(columnCount)
			setDataListener(fragment)
			addSpacing(margin)
			holder.recyclerView.setPadding(margin, 0, margin, 0)
			holder.recyclerView.setHasFixedSize(true)
			val emptyView = view.findViewById<TextView>(android.R.id.empty).apply {
				// Bookmarks get their own empty-favorite text, and search results show a zero
				// count followed by the results label.
				text = when {
					fragment.catalogItem.displayMode == ContentKind.BOOKMARKS -> c_2.r(holder, R.string.sentence_empty_favorite)
					fragment.catalogItem.displayMode == ContentKind.SEARCH_RESULTS -> "0 ${c_2.r(holder, R.string.results)}"
					else -> c_2.r(holder, R.string.catalog_empty)
				}
			}
			headerView = emptyView
			// The builder is added to the fragment's disposables before it is attached, so it is
			// released together with them.
			fragment.disposables.add(this)
			attach()
		}
		// The recycler is made transparent with no visible transition; CatalogChildItemBinder adds
		// a fade-in observer on the same recycler later.
		ViewAnimator.animate(holder.recyclerView, AnimationType.ALPHA_OUT).setAnimType(AnimationSpeed.INSTANT).start()
	}
}
