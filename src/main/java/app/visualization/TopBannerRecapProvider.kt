package app.visualization

import com.talrerel.osmose.android.seguin.R

internal class TopBannerRecapProvider(
    private val parent: VisualizationTopBar,
) : () -> Any? {
    /**
     * Returns the lookup result as Any?, without a cast.
     */
    override fun invoke(): Any? = parent.findView(R.id.fragment_visualization_top_banner_recap)
}
