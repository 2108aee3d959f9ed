package cart;

/**
 * The content of a cart row as the cart's callbacks receive it when the row is tapped (see
 * TabClickListener); the cart's rows (CartItem) are recaps.
 */
public interface Recap {
}
