/*
 * Looks up the monthly price LinearLayout inside the top bar's detailsContainer by id each time it
 * is invoked.
 */
package app.visualization

import android.widget.LinearLayout
import com.talrerel.osmose.android.seguin.R

class MonthlyPriceLayoutProvider(
    private val topBar: VisualizationTopBar,
) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        return topBar.detailsContainer.findViewById(
            R.id.fragment_visualization_top_monthly_price_layout,
        )
    }
}
