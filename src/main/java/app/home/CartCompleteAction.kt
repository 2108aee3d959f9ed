package app.home

import io.reactivex.rxjava3.functions.Action

/**
 * Runs once the cart item waiting for its deletion is removed: it no longer waits, and the cart's
 * items are read again.
 */
class CartCompleteAction(private val screen: CartScreen) : Action {
    override fun run() {
        CartScreen.setPendingItem(screen, null)
        screen.deleteAll()
    }
}
