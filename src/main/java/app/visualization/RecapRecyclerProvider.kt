package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R.id as ViewIds

/**
 * Looks up the recap recycler container of the top banner.
 */
class RecapRecyclerProvider(
    private val banner: VisualizationTopBar
) : () -> View {

    /**
     * The view is looked up again on each call. Nothing is cached.
     */
    override fun invoke(): View = banner
        .findView(ViewIds.fragment_visualization_top_banner_recap_recycler_container)
}
