package app.catalog.ui

import app.ui.AnimationType2
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment

/**
 * Shows the catalog's search form while search results are shown ([enabled]), and hides it
 * otherwise.
 */
class SearchModeAction(
    private val fragment: CatalogFragment,
    private val enabled: Boolean,
) : (CatalogSearchViewHolder) -> Unit {
    override fun invoke(holder: CatalogSearchViewHolder) {
        val animation = if (fragment.isResumed) AnimationType2.ANIMATE else AnimationType2.INSTANT
        holder.searchAdapter.setSearchVisible(animation, enabled)
    }
}
