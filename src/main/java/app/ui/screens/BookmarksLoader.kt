/*
 * Feeds bookmarked furniture lists from a Flowable into the bookmarks fragment, delivering every
 * emission on the Android main thread.
 */
package app.ui.screens

import app.home.ContentRefreshTask
import com.talrerel.osmose.android.activities.fragments.BookmarksFragment
import java.util.ArrayList

class BookmarksLoader(
    private val repository: io.reactivex.rxjava3.core.Flowable<MutableList<BaseFurniture>>,
    private val list: ArrayList<BaseFurniture>,
    private val fragment: BookmarksFragment,
) : () -> Any {

    /**
     * Returns the subscription's Disposable typed as Any. Each list goes to FurnitureAdder, errors
     * go to BookmarksErrorHandler2, and completion runs ContentRefreshTask.
     */
    override fun invoke(): Any = repository
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            FurnitureAdder(fragment, list),
            BookmarksErrorHandler2(fragment),
            ContentRefreshTask(3, fragment, list)
        )

}
