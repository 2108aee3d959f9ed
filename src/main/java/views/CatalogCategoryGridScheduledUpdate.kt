package views

import app.catalog.ui.CatalogRecyclerHolder
import app.ui.AnimationType
import app.ui.ViewAnimator
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryGridFragment

/**
 * The update that CatalogCategoryGridFragment.onContentAvailable posts once its view is there: every
 * cell of the category grid is bound again, and the grid, hidden while it loaded
 * (CatalogCategoryGridConfigurator), fades in.
 */
class CatalogCategoryGridScheduledUpdate(
    private val fragment: CatalogCategoryGridFragment,
) : (CatalogRecyclerHolder) -> Unit {
    override fun invoke(holder: CatalogRecyclerHolder) {
        fragment.adapter?.notifyDataSetChanged()
        ViewAnimator.animate(holder.recycler, AnimationType.ALPHA_IN).start()
    }
}
