package callbacks;

import cart.Recap;

/**
 * Told of the taps on the cart's rows (see TabClickListener): a row selected, or an item of a row
 * clicked, with the row's position.
 */
public interface CartCallbacks {
    void onRecapSelected(Recap recap);

    void onRecapItemClicked(Recap recap, int position);
}
