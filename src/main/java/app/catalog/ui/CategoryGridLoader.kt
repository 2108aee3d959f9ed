/*
 * Subscribes a category stream on the Android main thread, with a collector, an error handler and
 * a completion step. The collector and the completion step share the same list and seen-set, and
 * every callback gets the same fragment. It returns the Disposable from subscribe, typed as Any.
 */
package app.catalog.ui

import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryGridFragment
import java.util.ArrayList
import java.util.HashSet

class CategoryGridLoader(
    private val source: io.reactivex.rxjava3.core.Flowable<*>,
    private val categories: ArrayList<Any>,
    private val fragment: CatalogCategoryGridFragment,
    private val seenItems: HashSet<Any>,
    private val view: CatalogRecyclerHolder,
) : () -> Any {
    override fun invoke(): Any {
        // observeOn comes before subscribe, so all three callbacks run on the main thread, where
        // they may touch views.
        return source.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                CategoryCollector(categories, fragment, seenItems),
                CategoryLoadErrorHandler(fragment),
                CategoryGridUpdater(categories, fragment, view, seenItems),
            )
    }
}
