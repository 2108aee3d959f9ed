/*
 * Starts the category grid's load for a catalog grid fragment, but only when the fragment's
 * adapter is still empty. It hides the loading holder and clears the error flag, then chooses a
 * category stream from the data layer by the catalog item's display mode and content type. It
 * hands that stream, with a fresh list and seen-set, to the fragment's section loader under
 * CATEGORIES. If the adapter already has items, the run does nothing, so repeated calls do not
 * reload.
 */
package app.catalog.ui

import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryGridFragment
import app.catalog2.CategoryChildrenLoader
import app.model.listing.ContentType
import app.model.listing.ContentKind as DisplayMode
import app.data.DataLayer
import datalayer.categoryData
import java.util.HashSet

class CatalogCategoryGridUpdater(
    private val fragment: CatalogCategoryGridFragment,
) : (CatalogRecyclerHolder) -> Unit {
    override fun invoke(v: CatalogRecyclerHolder) {
        // The adapter must already be set; a null adapter throws here.
        val categoryGridAdapter = fragment.adapter!!

        if (categoryGridAdapter.isEmpty()) {
            v.loadingHolder.hide()
            fragment.hasLoadError = false

            // In every mode the source is chosen the same way: MAIN_CATEGORIES content gives the
            // main categories; otherwise a null category gives the catalog's categories (the
            // catalog must then be non-null); otherwise the category's children.
            val categoriesSource: io.reactivex.rxjava3.core.Flowable<*> = when (fragment.catalogItem!!.displayMode) {
                // Only SPRINGBOARD maps each emitted value through CategoryChildrenLoader and adds
                // subscribeOn on the computation scheduler. The other modes return the data layer
                // stream unchanged.
                DisplayMode.SPRINGBOARD -> {
                    if (fragment.catalogItem!!.contentType == ContentType.MAIN_CATEGORIES) {
                        DataLayer.categoryData().let { dataLayer ->
                            dataLayer.mainCategories().map(CategoryChildrenLoader(dataLayer))
                                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                        }
                    } else if (fragment.catalogItem!!.category == null) {
                        DataLayer.categoryData().let { dataLayer ->
                            dataLayer.categoriesOf(fragment.catalogItem!!.catalog!!).map(
                                CategoryChildrenLoader(dataLayer),
                            ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                        }
                    } else {
                        DataLayer.categoryData().let { dataLayer ->
                            dataLayer.childrenOf(
                                    fragment.catalogItem!!.category!!,
                                ).map(
                                CategoryChildrenLoader(dataLayer),
                            ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                        }
                    }
                }

                DisplayMode.DIRECT_CHILDREN -> {
                    if (fragment.catalogItem!!.contentType == ContentType.MAIN_CATEGORIES) {
                        DataLayer.categoryData().mainCategories()
                    } else if (fragment.catalogItem!!.category == null) {
                        DataLayer.categoryData().categoriesOf(fragment.catalogItem!!.catalog!!)
                    } else {
                        DataLayer.categoryData().childrenOf(fragment.catalogItem!!.category!!)
                    }
                }

                else -> {
                    if (fragment.catalogItem!!.contentType == ContentType.MAIN_CATEGORIES) {
                        DataLayer.categoryData().mainCategories()
                    } else if (fragment.catalogItem!!.category == null) {
                        DataLayer.categoryData().categoriesOf(fragment.catalogItem!!.catalog!!)
                    } else {
                        DataLayer.categoryData().childrenOf(fragment.catalogItem!!.category!!)
                    }
                }
            }

            // New for each load and shared by the collector and the completion step, so nothing
            // from an earlier load is carried into this one.
            val categories = arrayListOf<Any>()
            val seenItems = HashSet<Any>()

            CatalogCategoryGridFragment.sectionLoaderOf(fragment).load(
                CatalogSection.CATEGORIES,
                CategoryGridLoader(
                    categoriesSource,
                    categories,
                    fragment,
                    seenItems,
                    v,
                ),
            )
        }
    }
}
