/*
 * Looks up the catalog-access close button through the presenter on every call.
 */
package app.splashscreen

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView

class CatalogCloseButtonLookup(private val holder: SplashScreenPresenter) : () -> TalrerelImageView {
    override operator fun invoke(): TalrerelImageView {
        // The cast throws ClassCastException if the view with this id is not a TalrerelImageView.
        return this.holder.findView(R.id.splashscreen_catalog_accesses_close) as TalrerelImageView
    }
}
