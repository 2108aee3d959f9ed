/*
 * Click handler that casts the presenter to CatalogFragmentState and shows the stored furniture
 * with the flag false, ignoring the clicked view.
 */
package app.furniture

import android.view.View
import app.catalog.Startable
import app.home.CatalogFragmentState
import com.talrerel.osmose.core.model.objects.server.Furniture

class FurnitureShowAction(private val presenter: Startable, private val furniture: Furniture) : (View) -> Unit {
    override fun invoke(view: View) {
        (presenter as CatalogFragmentState).showFurniture(furniture, false)
    }
}
