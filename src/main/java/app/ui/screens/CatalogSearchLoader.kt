/*
 * Starts a background load of catalog data into the fragment's item list. A ProjectSubscriber
 * emits into a buffered Flowable that runs on the computation scheduler. Items, errors and
 * completion arrive on the main thread at CatalogAdder, CatalogErrorHandler and
 * ContentRefreshTask.
 */
package app.ui.screens

import app.data.catalogData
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
     * Returns the Disposable from subscribe. The search flag is true only when a current item
     * exists and shows CATALOGS_FOR_SEARCH; a null item gives false. The fragment's state must be
     * a non-null CatalogFragmentState.
     */
    override fun invoke() =
        io.reactivex.rxjava3.core.Flowable.create<Any>(
            ProjectSubscriber(
                catalogData,
                (fragment.state!! as CatalogFragmentState).currentItem()?.displayMode == ContentKind.CATALOGS_FOR_SEARCH,
                1
            ),
            io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER
        )
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                CatalogAdder(fragment, items),
                CatalogErrorHandler(fragment),
                ContentRefreshTask(fragment, items)
            )
}
