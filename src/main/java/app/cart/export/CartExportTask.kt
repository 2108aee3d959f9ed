/*
 * Saves the cart off the main thread and reports back on the main thread. Each invocation sorts
 * the cart items by project and hands them, with the cart storage, project and includeOptions, to
 * a CartSaveCallable that runs on the io scheduler. It then calls completion on success or
 * scheduleOptions with the error, and returns the Disposable that cancels the save.
 */
package app.cart.export

import cart.actions.CartSaveCallable
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import storage.StorageAccessors

class CartExportTask(
    private val cartItems: List<ProjectRecapView>,
    private val project: Project?,
    private val includeOptions: Boolean,
    private val scheduleOptions: Consumer<Throwable>,
    private val completion: Action
) : (() -> Disposable) {

    /**
     * A null result from the callable completes the Maybe empty, and ignoreElement turns both a
     * value and empty into completion, so completion runs in either case.
     */
    override fun invoke(): Disposable =
        Maybe
            .fromCallable(
                CartSaveCallable(
                    StorageAccessors.getCartStorage(),
                    ProjectRecapView.sortByProject(cartItems),
                    project,
                    includeOptions
                )
            )
            .subscribeOn(Schedulers.io())
            .map { it }
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(completion, scheduleOptions)
}
