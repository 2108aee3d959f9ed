package app.catalog.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryGridFragment

/**
 * Keeps, in the grid's catalog item, the position of its first visible cell, so that coming back
 * to the grid scrolls it where it was.
 */
internal class CatalogItemSelectedAction(
    private val fragment: CatalogCategoryGridFragment,
) : (CatalogRecyclerHolder) -> Unit {
    override fun invoke(holder: CatalogRecyclerHolder) {
        val item = fragment.catalogItem ?: return
        val layoutManager = holder.recycler.layoutManager as? LinearLayoutManager ?: return
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position >= 0) {
            item.cachedValue = position
        }
    }
}
