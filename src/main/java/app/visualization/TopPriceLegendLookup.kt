/*
 * Finds the top price legend by id under the top bar's root view and returns it as a TextView.
 */
package app.visualization

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

internal class TopPriceLegendLookup(
    private val owner: VisualizationTopBar,
) : () -> TextView {
    override fun invoke(): TextView {
        return owner.topBarRoot.findViewById(R.id.fragment_visualization_top_price_legend)
    }
}
