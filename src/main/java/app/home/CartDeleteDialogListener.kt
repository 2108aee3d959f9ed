/*
 * Handles the cart delete confirmation dialog. The positive button builds a storage removal for
 * the pending cart item and launches it as a REMOVE loading action. The negative button clears the
 * pending item, and any other button is only logged. The removal is built differently for each
 * item mode: a direct configuration delete, or a flow of project entries that are each mapped to a
 * removal.
 */
package app.home

import android.content.DialogInterface
import android.util.Log
import app.cart.ConfigurationCartItem
import app.cart.ProjectCartItem
import app.cart.ScreenMode
import cart.actions.CartItemRemovalMapper
import com.google.common.collect.Lists
import storage.StorageAccessors
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Completable

internal class CartDeleteDialogListener(private val controller: CartScreen) :
    Function2<DialogInterface, Int, Unit> {
    override fun invoke(p1: DialogInterface, p2: Int) {
        // Stays null when there is no pending item or its mode is neither CONFIG nor PROJECT, and
        // in that case nothing is launched.
        var action: Completable? = null
        when (p2) {
            DialogInterface.BUTTON_POSITIVE ->
                if (CartScreen.getPendingItem(controller) != null) {
                    val item = CartScreen.getPendingItem(controller)!!
                    when (item.mode) {
                        // A configuration item is deleted by its single id, wrapped in a
                        // one-element list.
                        ScreenMode.CONFIG -> action = StorageAccessors.getCartStorage()
                            .deleteConfigurations(Lists.newArrayList((item as ConfigurationCartItem).configuration.id))
                        ScreenMode.PROJECT -> {
                            val cartStorage = StorageAccessors.getCartStorage()
                            val projectId = (item as ProjectCartItem).project.id()
                            // Project entries are loaded into a buffered flow and each is mapped
                            // to a removal Completable. Int.MAX_VALUE puts no limit on how many
                            // removals run at once. With delayErrors false, the first failing
                            // removal ends the whole action.
                            action = Flowable.create<Any>({ emitter -> cartStorage.loadProjectEntries(projectId, emitter) },
                                BackpressureStrategy.BUFFER).flatMapCompletable(CartItemRemovalMapper(cartStorage), false, Int.MAX_VALUE)
                        }
                        else -> { }
                    }
                    if (action != null) {
                        CartScreen.getSubscriptions(controller)
                                .launch(LoadingAction.REMOVE, CartSubscriptionAction(action!!, controller))
                    }
                }
            // Cancelling only forgets the pending item, so nothing is deleted.
            DialogInterface.BUTTON_NEGATIVE -> CartScreen.setPendingItem(controller, null)
            else -> Log.i("TalrerelCartActivity", "Delete dialog button not handled.")
        }
    }
}
