/*
 * Fills a parametric screen's two views: the header title goes in the primary view, and the next
 * label and click listener go on the secondary view.
 */
package app.catalog.ui

import app.navigation.ClickListener
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricBaseFragment

class ParametricBaseViewBinder(
    val fragment: CatalogParametricBaseFragment<*>,
) : (DualViewHolder) -> Unit {
    override fun invoke(holder: DualViewHolder) {
        // Reading value creates the lazy view on first access if it does not exist yet.
        holder.primaryView.value.text = fragment.headerTitle
        holder.secondaryView.value.run {
            text = fragment.nextLabel
            // The listener gets the action code 6 and the fragment.
            setOnClickListener(ClickListener(6, fragment))
        }
    }
}
