package app.splashscreen

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView

class TutorialImageLookup(private val holder: CatalogItemViewHolder) : () -> TalrerelImageView {
    override operator fun invoke(): TalrerelImageView {
        // Throws ClassCastException if this id is not an TalrerelImageView.
        return this.holder.findView(R.id.splashscreen_tutorial_image) as TalrerelImageView
    }
}
