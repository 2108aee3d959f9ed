/*
 * Opens the catalog on its home item. createIntent may already have added CLEAR_TOP for external
 * links, and in that case Android ignores the REORDER_TO_FRONT added here.
 */
package app.navigation

import android.content.Intent
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory

internal class OpenCatalogItemAction(
    private val activity: BaseActivity
) : () -> Unit {
    override fun invoke() {
        val catalogIntent = CatalogNavigator.createIntent(
            activity,
            CatalogItemFactory.createHome(activity)
        )
        activity.startActivity(catalogIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }
}
