/*
 * Clears the cart storage and observes the result on the Android main thread. Completion goes to
 * ControllerRunnable with 0, errors go to CatalogErrorConsumer, and the subscription is returned.
 */
package app.home

import storage.StorageAccessors

class CartClearAction(
    private val fragment: CartScreen
) : Function0<Any> {
    override fun invoke(): Any {
        val source = StorageAccessors.getCartStorage().clearCart()
        val completable = source.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        val errorConsumer = CatalogErrorConsumer(fragment)
        return completable.subscribe(ControllerRunnable(fragment, 0), errorConsumer)
    }
}
