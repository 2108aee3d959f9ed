package app.home

import storage.StorageAccessors

class CartClearAction(
    private val fragment: CartScreen
) : Function0<Any> {
    override fun invoke(): Any {
        // Clears the stored cart; any failure goes to CatalogErrorConsumer.
        val source = StorageAccessors.getCartStorage().clearCart()
        val completable = df.i_2(source, te.c_2.d(), 0)
        val errorConsumer = CatalogErrorConsumer(fragment, 0)
        return completable.d(CompletionAction, errorConsumer)
    }
}
