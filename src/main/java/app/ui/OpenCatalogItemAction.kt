/*
 * Opens a catalog item by observing its category with the EXTERNAL listing source, and sends the
 * outcome to success and error handlers that share the AppOpeningManager.
 */
package app.ui

import androidx.fragment.app.FragmentActivity
import app.model.listing.ListingMode as ListingSource
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.util.AppOpeningManager

internal class OpenCatalogItemAction(
        private val manager: AppOpeningManager,
        private val catalogItemId: Long) : () -> Any {

    override fun invoke(): Any {
        // The !! throws NullPointerException if the manager has no activity when the action runs.
        val activity: FragmentActivity = manager.activity!!
        val subscriber = ResultSubscriber(
                OnOpenSuccess(manager),
                OnOpenError(manager))
        CatalogItem
                .observeCategory(
                        activity,
                        catalogItemId,
                        ListingSource.EXTERNAL)
                .subscribe(subscriber)
        // The callback returns the subscriber itself, not the observable or the opened item.
        return subscriber
    }
}
