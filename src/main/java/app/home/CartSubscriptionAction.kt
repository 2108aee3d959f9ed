/*
 * Subscribes to a given Completable on the Android main thread. Completion goes to
 * CartCompleteAction and errors to CatalogErrorConsumer for the same screen, and the subscription
 * is returned.
 */
package app.home

class CartSubscriptionAction(
    private val source: io.reactivex.rxjava3.core.Completable,
    private val fragment: CartScreen
) : Function0<Any> {
    override fun invoke(): Any {
        val completable = source.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        val errorConsumer = CatalogErrorConsumer(fragment)
        return completable.subscribe(CartCompleteAction(fragment), errorConsumer)
    }
}
