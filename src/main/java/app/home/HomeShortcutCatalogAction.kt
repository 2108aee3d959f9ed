package app.home

import app.analytics.TargetSyncAction
import app.analytics.TimingStore
import app.bootstrap.ServiceLocator
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.core.model.objects.server.HomePageShortcut
import app.model.listing.ListingMode

class HomeShortcutCatalogAction(
    private val shortcut: HomePageShortcut,
    private val fragment: HomeController
) : Function0<cf.i_2> {
    /**
     * Records the shortcut target, opens its category and returns the subscribed observer.
     */
    override fun invoke(): cf.i_2 {
        val value = TimingStore.store
        val action = TargetSyncAction(shortcut.targetId(), value)
        // Skipped when there is no ServiceLocator instance or no configSync.
        ServiceLocator.getInstanceOrNull()?.configSync?.let { action.invoke(it) }
        val single = CatalogItem.observeCategory(
            fragment.activity!!,
            shortcut.targetId(),
            ListingMode.HOME_SHORTCUT
        )
        val observer = cf.i_2(
            0,
            CatalogItemConsumer(fragment),
            ControllerErrorConsumer(fragment)
        )
        single.g(observer)
        return observer
    }

}
