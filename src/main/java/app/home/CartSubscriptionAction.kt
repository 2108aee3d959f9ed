package app.home

class CartSubscriptionAction(
    private val source: ue.b_2,
    private val fragment: CartScreen
) : Function0<Any> {
    override fun invoke(): Any {
        // Completion goes to CartCompleteAction and failures to CatalogErrorConsumer.
        val completable = df.i_2(source, te.c_2.d(), 0)
        val errorConsumer = CatalogErrorConsumer(fragment, 1)
        return completable.d(CartCompleteAction(fragment), errorConsumer)
    }
}
