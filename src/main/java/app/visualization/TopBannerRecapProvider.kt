package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class TopBannerRecapProvider(
    private val parent: VisualizationTopBar,
) : () -> View {
    /**
     * Returns the lookup result, without a cast.
     */
    override fun invoke(): View = parent.findView(R.id.fragment_visualization_top_banner_recap)
}
