package app.catalog.ui

import app.ui.AnimationType2

/**
 * Hides the catalog's search form at once.
 */
object DisableSearchAction : (CatalogSearchViewHolder) -> Unit {
    override fun invoke(holder: CatalogSearchViewHolder) {
        holder.searchAdapter.setSearchVisible(AnimationType2.INSTANT, false)
    }
}
