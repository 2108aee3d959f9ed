/*
 * Counts the chooser controller's items and, on the main thread, hands the count to a selection id
 * consumer or any error to a display handler. It subscribes an explicit ConsumerSingleObserver
 * built from those two callbacks.
 */
package app.home

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

internal class ProductCatalogLoader(private val productController: ChooserController) : Function0<Any> {
    override fun invoke(): Any {
        val single = ChooserController.countItems(productController).observeOn(AndroidSchedulers.mainThread())
        val observer = ConsumerSingleObserver(SelectionIdConsumer(productController),
                ErrorDisplayHandler(productController))
        single.subscribe(observer)
        // The observer itself is handed back so the caller can dispose it.
        return observer
    }
}
