/*
 * Finds the top price layout by id under the top bar's root view, rather than through a holder.
 */
package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class TopPriceLayoutLookup(
    private val owner: VisualizationTopBar,
) : () -> View {
    override fun invoke(): View {
        return owner.topBarRoot.findViewById(R.id.fragment_visualization_top_price_layout)
    }
}
