/*
 * Creates catalog fragments whose arguments hold the opening mode, target controller, reload flag,
 * padding and items to show.
 */
package app.catalog.ui

import android.os.Bundle
import app.search.Screen
import app.ui.screens.OpeningMode as NavigationMode
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem

object CatalogFragmentFactory {
	
	@JvmStatic
	fun newInstance(
		homeCatalogPadding: Int,
		targetController: Screen,
		reloadState: Boolean,
		itemsToDisplay: CatalogItem,
	) = CatalogFragment().apply {
		arguments = Bundle().apply {
			BaseFragment.putModeAndController(
				this,
				openingMode = if (targetController.isInDrawer) NavigationMode.DRAWER else NavigationMode.NORMAL,
				targetedController = targetController,
			)
			putBoolean("RELOAD_STATE_KEY", reloadState)
			putInt("HOME_CATALOG_PADDING_KEY", homeCatalogPadding)
			// The single item is wrapped in a one-element list before being stored.
			putSerializable("CATALOG_ITEM_KEY", ArrayList<CatalogItem>().apply { add(itemsToDisplay) })
		}
	}
}
