package app.visualization

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageButton

/**
 * Lazy lookup of the top bar's info button, which opens and closes the price details; the cast
 * fails if the view is of another type.
 */
internal class InfoButtonProvider(private val parent: VisualizationTopBar) : () -> TalrerelImageButton {
    override fun invoke(): TalrerelImageButton =
        parent.findView(R.id.fragment_visualization_top_info_button) as TalrerelImageButton
}
