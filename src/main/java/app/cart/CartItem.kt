package app.cart

/**
 * One row of the cart list; mode selects its layout.
 */
abstract class CartItem(@JvmField val mode: ScreenMode) : Comparable<CartItem>, cart.Recap {
    /** Whether the row animates when it is bound. */
    @JvmField
    var animate: Boolean = false

    /**
     * Rows have no order of their own: they compare equal, so the list's stable sort keeps them in
     * the cart's order.
     */
    override fun compareTo(other: CartItem): Int = 0
}
