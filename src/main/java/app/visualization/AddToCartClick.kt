/*
 * Click handler that forwards ADD_TO_CART to the router, which must be a MainController or the
 * cast throws.
 */
package app.visualization

import android.view.View
import app.bootstrap.ServiceLocator
import app.events2.UserAction
import app.dorraren.MainController

object AddToCartClick : (View) -> Unit {

    override fun invoke(view: View) {
        (ServiceLocator.router as MainController).onAction(UserAction.ADD_TO_CART)
    }
}
