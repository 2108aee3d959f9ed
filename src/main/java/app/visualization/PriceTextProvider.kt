/*
 * Looks up the price TextView inside the top bar's detailsContainer by id on each invocation.
 */
package app.visualization

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

class PriceTextProvider(
    private val topBar: VisualizationTopBar,
) : () -> TextView {
    override fun invoke(): TextView {
        return topBar.detailsContainer.findViewById(R.id.fragment_visualization_top_price)
    }
}
