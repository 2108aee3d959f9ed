package app.cart.export

import app.bootstrap.AppController
import cart.actions.CartSaveCallable
import com.talrerel.osmose.core.model.objects.runtime.Project
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import storage.StorageHolder

class CartExportTask(
    private val cartItems: List<CartItem>,
    private val project: Project,
    private val includeOptions: Boolean,
    private val scheduleOptions: Consumer<Throwable>,
    private val completion: Action
) : (() -> Disposable) {

    /**
     * The callable and item mapping are built on the calling thread when invoked; only the save
     * runs on io. The saved value is dropped, and completion or scheduleOptions is called on the
     * main-thread scheduler.
     */
    override fun invoke(): Disposable =
        Single
            .fromCallable(
                CartSaveCallable(
                    StorageHolder.cartStorage(),
                    AppController.locator().mapToItems(cartItems),
                    project,
                    includeOptions
                )
            )
            .subscribeOn(Schedulers.io())
            .map { it }
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AppController.omPlatform().mainThreadScheduler())
            .subscribe(completion, scheduleOptions)
}
