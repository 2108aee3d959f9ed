/*
 * Prepares the slide grid recycler in a content view holder. It sets a fixed size and builds a
 * grid over the fragment's adapter with spacing, a data listener and an empty view. It then
 * registers the builder with the fragment and attaches it.
 */
package app.home2

import app.list.RecyclerBuilder
import com.talrerel.osmose.android.activities.fragments.home.HomeSlideGridFragment
import com.talrerel.osmose.android.seguin.R

internal class HomeSlideGridSetupAction(
    private val fragment: HomeSlideGridFragment
) : (ContentViewHolder) -> Unit {
    override fun invoke(
        viewHolder: ContentViewHolder
    ) {
        val recyclerViewGetter = viewHolder.firstLazy
        recyclerViewGetter.value.setHasFixedSize(
            true
        )
        val recyclerBuilder = RecyclerBuilder.createGrid(
            recycler = recyclerViewGetter.value,
            adapter = fragment.getAdapter()!!,
            spanCount = 1
        )
        // The grid starts with one span and switches to two only when the holder reports a wide
        // layout, so a narrow layout shows a single column.
        recyclerBuilder.setSpanCount2(if (viewHolder.isWide)
            2
        else
            1)
        recyclerBuilder.addSpacing(
            spacingDp = viewHolder.resources.getDimensionPixelOffset(
                R.dimen.homeslides_recyclers_itemsmargin
            )
        )
        recyclerBuilder.setDataListener(fragment)
        recyclerBuilder.emptyView = viewHolder.secondLazy.value
        fragment.recyclerBuilders.add(
            recyclerBuilder
        )
        recyclerBuilder.attach()
    }
}
