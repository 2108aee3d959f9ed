package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

/**
 * Lazy lookup of the tooltip shown beside the top bar's price.
 */
internal class PriceTooltipProvider(private val parent: VisualizationTopBar) : () -> View {
    override fun invoke(): View = parent.findView(R.id.fragment_visualization_top_price_tooltip)
}
