package app.splashscreen

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.layouts.TalrerelRecyclerView

class CatalogRecyclerLookup(private val holder: SplashScreenPresenter) : () -> TalrerelRecyclerView {
    override operator fun invoke(): TalrerelRecyclerView {
        // Throws ClassCastException if this id is not an TalrerelRecyclerView in the layout.
        return this.holder.findView(R.id.splashscreen_catalog_accesses_recycler) as TalrerelRecyclerView
    }
}
