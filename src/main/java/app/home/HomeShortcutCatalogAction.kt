/*
 * Opens the catalog category that a home-page shortcut targets. It first runs TargetSyncAction
 * with the shortcut's target id and the TimingStore value against the config sync service, but
 * only when both the service locator and that service exist. It then subscribes a
 * ConsumerSingleObserver to the category Single from CatalogItemFactory in HOME_SHORTCUT mode. The
 * item goes to CatalogItemConsumer and errors go to ControllerErrorConsumer.
 */
package app.home

import app.analytics.JobSubmitLambda as TargetSyncAction
import app.analytics.TimingStore
import app.bootstrap.ServiceLocator
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory
import com.talrerel.osmose.core.model.objects.server.HomePageShortcut
import app.model.listing.ListingMode

class HomeShortcutCatalogAction(
    private val shortcut: HomePageShortcut,
    private val fragment: HomeController
) : Function0<io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*>> {
    override fun invoke(): io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*> {
        val value = TimingStore.store
        val action = TargetSyncAction(shortcut.targetId(), value)
        ServiceLocator.getInstanceOrNull()?.configSync?.let { action.invoke(it) }
        val single = CatalogItemFactory.observeCategory(
            fragment.activity!!,
            shortcut.targetId(),
            ListingMode.HOME_SHORTCUT
        )
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(
            CatalogItemConsumer(fragment),
            ControllerErrorConsumer(fragment)
        )
        single.subscribe(observer)
        // Returned so the caller can dispose of the subscription.
        return observer
    }

}
