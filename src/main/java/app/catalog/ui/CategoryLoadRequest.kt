/*
 * Subscribes the chosen category stream with its callbacks moved to the Android main thread. Each
 * child goes to CategoryChildAdder, an error goes to CategoryErrorHandler, and completion goes to
 * DispatchRunnable, all sharing one item list, flag and fragment. The Disposable from subscribe is
 * returned as Any.
 */
package app.catalog.ui

import app.home.DispatchRunnable
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryChildFragment
import io.reactivex.rxjava3.core.Flowable

class CategoryLoadRequest(private val source: Flowable<com.talrerel.osmose.core.model.objects.server.CategoryChild>, private val items: ArrayList<Any>, private val fragment: CatalogCategoryChildFragment, private val flag: kotlin.jvm.internal.Ref.BooleanRef, private val view: LoadingViewHolder) : () -> Any {
    override fun invoke(): Any {
        return source.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(CategoryChildAdder(fragment, items, flag), CategoryErrorHandler(fragment, view), DispatchRunnable(2, flag, fragment, items))
    }
}
