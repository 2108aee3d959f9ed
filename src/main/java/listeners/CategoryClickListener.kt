package listeners

import android.view.View
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogContactFormFragment

/**
 * A click of a catalogue screen's button, chosen by its kind, on the screen it acts on.
 * Kind 4: the validate button of the catalogue contact form, which submits the form.
 */
class CategoryClickListener(private val kind: Int, private val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> CatalogContactFormFragment.submitForm(target as CatalogContactFormFragment?)
            else -> throw IllegalStateException("Unknown click kind $kind")
        }
    }
}
