/*
 * Finds the visualization top bar view in the owner; VisualizationTopBar uses it as topBarRoot's
 * lazy initializer.
 */
package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

class TopBarProvider(private val owner: VisualizationTopBar) : () -> View {
    override fun invoke(): View = owner.findViewById(R.id.fragment_visualization_topbar)
}
