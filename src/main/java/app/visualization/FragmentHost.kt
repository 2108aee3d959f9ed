package app.visualization

import android.view.View
import showcase.BaseChooserHolder

/**
 * The views of a screen that shows the configurator's tutorial in the middle of its scene
 * ([centerView], set once the views are made).
 */
abstract class FragmentHost(root: View) : BaseChooserHolder(root) {
    @JvmField
    var centerView: VisualizationTutoViewHolder? = null
}
