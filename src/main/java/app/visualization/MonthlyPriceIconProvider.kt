package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

/**
 * Lazy lookup of the icon beside the top bar's monthly price.
 */
internal class MonthlyPriceIconProvider(private val parent: VisualizationTopBar) : () -> View {
    override fun invoke(): View = parent.findView(R.id.fragment_visualization_top_monthly_price_icon)
}
