/*
 * Builds the fade controller for the catalog's bottom button bar from views looked up through the
 * parent holder, linking each navigation action to its button.
 */
package app.catalog.ui

import android.view.View
import app.search.ButtonFadeController
import app.ui.AnimationType
import com.talrerel.osmose.android.seguin.R

internal class CatalogBottomButtonsFactory(
	val parent: CatalogSearchViewHolder,
) : () -> ButtonFadeController {
	override fun invoke(): ButtonFadeController {
		// A hash map keyed by action, so each action has at most one button; a lookup that finds
		// no view stores null rather than skipping the entry.
		val buttons = hashMapOf<NavigationAction, View?>().apply {
			put(NavigationAction.BACK, parent.findView(R.id.fragment_catalog_back_button))
			put(NavigationAction.SEARCH, parent.findView(R.id.fragment_catalog_search_button))
			put(NavigationAction.SEE_ALL, parent.findView(R.id.fragment_catalog_all_button))
		}
		// The container view and the two animation types go to the controller together with the
		// action map.
		return ButtonFadeController(
			parent.findView(R.id.fragment_catalog_bottom_buttons),
			AnimationType.FROM_SIDE_VERTICAL,
			AnimationType.TO_THE_BOTTOM,
			buttons,
		)
	}
}
