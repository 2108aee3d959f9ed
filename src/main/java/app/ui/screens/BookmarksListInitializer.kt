/*
 * Sets up a bookmarks view holder. It labels the button and wires its click listener, then builds
 * a grid over the fragment's adapter with item spacing and the configured span count. When the
 * screen is opened from the drawer, it also sets the title and back navigation.
 */
package app.ui.screens

import app.list.RecyclerFactory
import app.navigation.NavigationAction
import com.talrerel.osmose.android.activities.fragments.BookmarksFragment
import com.talrerel.osmose.android.seguin.R

internal class BookmarksListInitializer(
    private val fragment: BookmarksFragment,
    private val spanCount: Int
) : (BookmarksViewHolder) -> Unit {
    override fun invoke(holder: BookmarksViewHolder) {
        holder.button.value.apply {
            text = com.bumptech.glide.c_2.o(holder.context, R.string.catalog)
            setOnClickListener(com.google.android.material.snackbar.a_2(3, fragment, holder))
        }
        val itemMargin = holder.resources.getDimensionPixelOffset(R.dimen.categorychild_recyclers_itemsmargin)
        RecyclerFactory.createGrid(
            holder.recycler.value,
            fragment.adapter!!,
            1
        ).apply {
            // The qualifier is needed because inside apply a bare spanCount resolves to the
            // builder's own property.
            spanCount = this@BookmarksListInitializer.spanCount
            addSpacing(itemMargin)
            // Horizontal padding repeats the item margin on both sides, and vertical padding is
            // zero.
            holder.recycler.value.setPadding(
                itemMargin, 0, itemMargin, 0
            )
            holder.recycler.value.setHasFixedSize(true)
            emptyView = holder.emptyView.value
            fragment.recyclerBuilders.add(this)
            // Attach runs last, after the span count, spacing, empty view and registration are set
            // on the builder.
            attach()
        }
        if (fragment.openingMode === OpeningMode.DRAWER) {
            fragment.applyTitle(fragment.getString(R.string.favorite))
            fragment.applyBehavior(NavigationAction.BACK)
        }
    }
}
