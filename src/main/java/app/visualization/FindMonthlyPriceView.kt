/*
 * Looks up the monthly price TextView under the top bar's root on every call, with no caching.
 */
package app.visualization

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R.id as ViewIds

class FindMonthlyPriceView(
    private val banner: VisualizationTopBar
) : () -> TextView {

    override fun invoke(): TextView {
        return banner
            .topBarRoot
            .findViewById(ViewIds.fragment_visualization_top_monthly_price)
    }
}
