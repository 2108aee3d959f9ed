/*
 * Click handler that casts the presenter to CatalogFragmentState and passes the furniture, that
 * state's subscription, an OpenBookmarksAction and a FurnitureErrorHandler, both bound to the same
 * state, to zf.g.Y.
 */
package app.furniture

import android.view.View
import app.catalog.Startable
import app.home.CatalogFragmentState
import app.home.FurnitureErrorHandler
import app.home.OpenBookmarksAction
import com.talrerel.osmose.core.model.objects.server.Furniture

class FurnitureAddAction(private val presenter: Startable, private val furniture: Furniture) :
    (
    View,
) -> Unit {
    override fun invoke(view: View) {
        val state = presenter as CatalogFragmentState
        zf.g.Y(
            furniture,
            state.subscription,
            OpenBookmarksAction(state),
            FurnitureErrorHandler(state, furniture),
        )
    }
}
