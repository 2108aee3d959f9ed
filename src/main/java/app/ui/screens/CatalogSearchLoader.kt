package app.ui.screens

import app.data.CatalogData
import app.home.CatalogFragmentState
import app.home.ContentRefreshTask
import app.model.listing.ContentKind
import app.project.flow.ProjectSubscriber
import com.talrerel.osmose.android.activities.fragments.CatalogListFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem

internal class CatalogSearchLoader(
    private val fragment: CatalogListFragment,
    private val items: ArrayList<CatalogItem>
) : () -> Any {
    /**
     * Search mode is on only when the current item's displayMode is CATALOGS_FOR_SEARCH, and a
     * null current item counts as off; state must be set.
     */
    override fun invoke() =
        ue.f_2.f(
            ProjectSubscriber(
                CatalogData.getCatalogData(),
                (fragment.state!! as CatalogFragmentState).currentItem()?.displayMode == ContentKind.CATALOGS_FOR_SEARCH,
                1
            ),
            ue.a_2.BUFFER
        )
            .s(sf.i_2.a)
            .n(te.c_2.d())
            .p(
                CatalogAdder(fragment, items),
                CatalogErrorHandler(fragment),
                ContentRefreshTask(fragment, items)
            )
}
