package app.home

import sf.Schedulers
import storage.StorageAccessors
import te.AndroidSchedulers
import ue.BackpressureStrategy
import ue.Flowable

internal class CartItemsLoader(private val cartController: CartScreen, private val items: ArrayList<*>) :
    Function0<Any> {
    override fun invoke(): Any {
        val cartStorage = StorageAccessors.getCartStorage()
        // The same items list is given to the collector and to the refresh task, and both are
        // called on the main thread.
        return Flowable.create<Any>({ emitter -> cartStorage.loadAll(emitter) }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.a).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecapViewCollector(items),
                        ControllerErrorConsumer2(cartController),
                        ContentRefreshTask(0, cartController, items))
    }
}
