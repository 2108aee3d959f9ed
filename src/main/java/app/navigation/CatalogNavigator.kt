/*
 * Builds catalog intents that carry the chosen item and starts them. The open-catalog actions
 * reuse createIntent and add their own flags before launching.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.talrerel.osmose.android.activities.CatalogActivity
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem

/** Centralized catalog navigation. **/
public object CatalogNavigator {
    public fun createIntent(
        parent: Activity,
        catalogItem: CatalogItem
    ): Intent {
        val catalogIntent = Intent(parent, CatalogActivity::class.java)
        val b = Bundle()
        // The item travels under this key, so any reader must use the same string.
        b.putSerializable("CATALOG_ITEM_KEY", catalogItem)
        catalogIntent.putExtras(b)
        LinkIntentFlags.applyLinkFlags(parent, catalogIntent)
        return catalogIntent
    }

    @JvmStatic
    public fun startCatalog(
        activity: Activity,
        catalogItem: CatalogItem
    ) {
        val intent = createIntent(activity, catalogItem)
        activity.startActivity(intent)
    }
}
