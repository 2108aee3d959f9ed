/*
 * Decides on each call whether the category child list must be reloaded, and if so starts the
 * load. A reload builds a CategoryLoadRequest whose stream is picked by the catalog item's content
 * kind and narrowed by a filter taken from the controller's display mode. The request gets a new
 * item list and flag that its callbacks share. A separate Screen.BOOKMARKS check only redraws the
 * adapter's current rows.
 */
package app.catalog.ui

import app.bootstrap.Screen
import app.catalog.CatalogDisplayMode
import app.catalog2.DisplayableFilter
import app.home.CatalogFragmentState
import app.model.listing.ContentKind
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryChildFragment

class CatalogCategoryLoader(private val types: Array<out Screen>, private val fragment: CatalogCategoryChildFragment) : (LoadingViewHolder) -> Unit {
    override fun invoke(holder: LoadingViewHolder) {
        BaseActivity.refreshHelper.apply {
            var refresh = shouldRefresh(Screen.CATEGORY_CHILDREN, false, *types)
            // With no screens passed in, a positive refresh check is kept only while the adapter
            // is still empty, so a list that is already filled is not reloaded.
            if (refresh && types.isEmpty()) {
                refresh = CatalogCategoryChildFragment.getAdapter(fragment).isEmpty()
            }
            if (refresh) {
                holder.loadingView.setLoading()
                // Visualization mode asks for displayable children only; every other mode takes
                // all of them.
                val filter = if ((CatalogCategoryChildFragment.getController(fragment) as CatalogFragmentState).displayMode == CatalogDisplayMode.VISUALIZATION) DisplayableFilter.ONLY_DISPLAYABLE else DisplayableFilter.ALL
                fragment.subscriptions.replace(LoadKind.DATA, CategoryLoadRequest((when (CatalogCategoryChildFragment.getCatalogItem(fragment).displayMode) {
                    ContentKind.ALL_CHILDREN -> CatalogCategoryChildFragment.getCategoryChildren(fragment, filter)
                    ContentKind.BOOKMARKS -> CatalogCategoryChildFragment.getChildrenFromStream(fragment)
                    ContentKind.COLLECTION, ContentKind.COLLECTION_FOR_REPLACEMENT -> CatalogCategoryChildFragment.getCollectionChildren(fragment, filter)
                    ContentKind.SEARCH_RESULTS -> CatalogCategoryChildFragment.getFilteredChildren(fragment, filter)
                    else -> CatalogCategoryChildFragment.getCategoryChildrenWithCaptures(fragment, filter)
                }), ArrayList<Any>(), fragment, kotlin.jvm.internal.Ref.BooleanRef(), holder))
            }
            // Checked independently of the reload above; it marks every row as changed instead of
            // fetching the rows again.
            if (BaseActivity.refreshHelper.shouldRefresh(Screen.BOOKMARKS, false, *types)) {
                CatalogCategoryChildFragment.getAdapter(fragment).notifyAllItemsChanged()
            }
        }
    }
}
