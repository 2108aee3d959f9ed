package app.cart

/**
 * One row of the cart list; mode selects its layout.
 */
abstract class CartItem(@JvmField val mode: ScreenMode) {
    /** Whether the row animates when it is bound. */
    @JvmField
    var animate: Boolean = false
}
