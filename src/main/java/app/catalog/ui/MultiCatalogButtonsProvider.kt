/*
 * Returns the multi-catalog buttons container found by id in the holder, typed as non-null.
 */
package app.catalog.ui

import android.view.View
import com.talrerel.osmose.android.seguin.R

class MultiCatalogButtonsProvider(
    private val holder: CatalogTopNavigation
) : () -> View {

    override fun invoke(): View {
        return holder.findView(R.id.multi_catalog_buttons_container)
    }
}
