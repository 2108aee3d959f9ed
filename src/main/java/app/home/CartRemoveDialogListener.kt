/*
 * Handles a button press in the empty-cart dialog. The positive button launches CartClearAction
 * under LoadingAction.REMOVE in the screen's subscriptions; any other button is only logged.
 */
package app.home

import android.content.DialogInterface
import android.util.Log

class CartRemoveDialogListener(
    private val fragment: CartScreen
) : Function2<DialogInterface, @ParameterName(name = "which") Int, Unit> {
    override fun invoke(dialogInterface: DialogInterface, i: Int) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            CartScreen.getSubscriptions(fragment).launch(LoadingAction.REMOVE, CartClearAction(fragment))
        } else {
            Log.i("TalrerelCartFragment", "Empty dialog button not handled.")
        }
    }
}
