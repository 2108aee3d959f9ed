/*
 * Looks up the catalog-access title through the presenter each time it is called.
 */
package app.splashscreen

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

class CatalogTitleLookup(private val holder: SplashScreenPresenter) : () -> TalrerelTextView {
    override operator fun invoke(): TalrerelTextView {
        // The cast throws ClassCastException if the view with this id is not a TalrerelTextView.
        return this.holder.findView(R.id.splashscreen_catalog_accesses_title) as TalrerelTextView
    }
}
