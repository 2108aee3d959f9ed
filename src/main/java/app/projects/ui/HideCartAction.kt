/*
 * Hides the cart button of whatever CartView it is applied to.
 */
package app.projects.ui

internal object HideCartAction: (CartView) -> Unit {
    override fun invoke(cartView: CartView) {
        cartView.mCartButton.hide()
    }
}
