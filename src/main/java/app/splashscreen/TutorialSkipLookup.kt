/*
 * Returns the tutorial skip view by id from the catalog item holder, with no cast.
 */
package app.splashscreen

import com.talrerel.osmose.android.seguin.R
import android.view.View

class TutorialSkipLookup(private val holder: CatalogItemViewHolder) : () -> View {
    override operator fun invoke(): View {
        return this.holder.findView(R.id.splashscreen_tutorial_skip)
    }
}
