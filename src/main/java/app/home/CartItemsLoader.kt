/*
 * Loads every cart entry from storage on the computation scheduler and delivers the results on the
 * main thread. There each item is collected into the shared items list, errors go to the
 * controller, and completion runs a content refresh with that list. The returned disposable lets
 * the caller cancel the load.
 */
package app.home

import io.reactivex.rxjava3.schedulers.Schedulers
import storage.StorageAccessors
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

internal class CartItemsLoader(private val cartController: CartScreen, private val items: ArrayList<*>) :
    Function0<Any> {
    override fun invoke(): Any {
        val cartStorage = StorageAccessors.getCartStorage()
        return Flowable.create<Any>({ emitter -> cartStorage.loadAll(emitter) }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecapViewCollector(items),
                        ControllerErrorConsumer2(cartController),
                        ContentRefreshTask(0, cartController, items))
    }
}
