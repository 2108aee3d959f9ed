package views

import app.catalog.ui.CatalogRecyclerHolder
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryGridFragment

/**
 * The update that CatalogCategoryGridFragment.scheduleUpdate posts once its view is there: every
 * cell of the category grid is bound again.
 */
class CatalogCategoryGridScheduledUpdate(
    private val fragment: CatalogCategoryGridFragment,
) : (CatalogRecyclerHolder) -> Unit {
    override fun invoke(holder: CatalogRecyclerHolder) {
        fragment.adapter?.notifyDataSetChanged()
    }
}
