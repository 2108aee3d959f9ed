/*
 * Looks up the catalog-access view with the empty id through the presenter on every call, with no
 * cast.
 */
package app.splashscreen

import android.view.View
import com.talrerel.osmose.android.seguin.R

class CatalogEmptyLookup(private val holder: SplashScreenPresenter) : () -> View {
    override operator fun invoke(): View {
        return this.holder.findView(R.id.splashscreen_catalog_accesses_empty)
    }
}
