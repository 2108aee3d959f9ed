/*
 * Looks up the multi-catalog container view in the top navigation and returns it without a cast.
 */
package app.catalog.ui

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class MultiCatalogContainerProvider(
	val parent: CatalogTopNavigation,
) : () -> View {
	override fun invoke(): View {
		return parent.findView(R.id.multi_catalog_container)
	}
}
