/*
 * Picks the top bar title view that matches the parent's layout style.
 */
package app.catalog.ui

import app.visualization.ConfiguratorTitleView
import com.talrerel.osmose.android.seguin.R

internal class CatalogTopBarViewProvider(
	val parent: CatalogTopNavigation,
) : () -> ConfiguratorTitleView {
	override fun invoke(): ConfiguratorTitleView {
		// One flag chooses both the view and the small-title setting, so the two always match.
		val isDorraRen = parent.compactLayout
		return ConfiguratorTitleView(
			view = parent.findView(
				when (isDorraRen) {
					true -> R.id.fragment_catalog_top_bar_part_chooser_style
					else -> R.id.fragment_catalog_top_bar_classic_style
				}
			),
			smallTitle = isDorraRen,
		)
	}
}
