/*
 * Opens the catalog with a search item built by CatalogItemFactory, reusing
 * CatalogNavigator.createIntent and then bringing any existing catalog screen to the front.
 */
package app.navigation

import android.content.Intent
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory

internal class OpenCatalogAction(
    private val activity: BaseActivity
) : () -> Unit {
    override fun invoke() {
        val catalogIntent = CatalogNavigator.createIntent(
            activity,
            CatalogItemFactory.createForSearch()
        )
        activity.startActivity(catalogIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }
}
