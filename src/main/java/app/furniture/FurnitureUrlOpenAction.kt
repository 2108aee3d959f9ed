/*
 * Click handler that opens the furniture's URL through JsonBuilderHelper in the state's activity,
 * only when the furniture has a URL; a detached fragment makes activity!! throw.
 */
package app.furniture

import android.view.View
import app.catalog.Startable
import app.home.CatalogFragmentState
import com.talrerel.osmose.core.model.objects.server.Furniture
import app.continuation.JsonBuilderHelper

class FurnitureUrlOpenAction(private val presenter: Startable, private val furniture: Furniture) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = presenter as CatalogFragmentState
        if (furniture.hasUrl()) {
            JsonBuilderHelper.openUrl(fragment.activity!!, furniture.url())
        }
    }
}
