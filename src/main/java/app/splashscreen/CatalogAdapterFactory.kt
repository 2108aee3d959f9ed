/*
 * Builds a new catalog access adapter for the splash activity. Each call adds a listener to that
 * new adapter, so when a catalog access item is chosen, the item is passed to the presenter's
 * updateAccessView.
 */
package app.splashscreen

import l3.CatalogAccess
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.android.adapters.CatalogAccessAdapter

class CatalogAdapterFactory(
    private val activity: SplashScreenActivity,
    private val owner: SplashScreenPresenter,
) : () -> CatalogAccessAdapter {
    override fun invoke(): CatalogAccessAdapter {
        val clickListener: (CatalogAccess) -> Unit = { catalogAccess ->
            owner.updateAccessView(catalogAccess)
        }
        return CatalogAccessAdapter(activity).apply { listeners.add(clickListener) }
    }
}
