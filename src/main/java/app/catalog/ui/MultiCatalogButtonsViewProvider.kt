/*
 * Looks up the multi-catalog button row in the top navigation; the cast throws if the view is not
 * a LinearLayout.
 */
package app.catalog.ui

import android.widget.LinearLayout
import com.talrerel.osmose.android.seguin.R

internal class MultiCatalogButtonsViewProvider(
	val parent: CatalogTopNavigation,
) : () -> LinearLayout {
	override fun invoke(): LinearLayout {
		return parent.findView(R.id.multi_catalog_buttons) as LinearLayout
	}
}
