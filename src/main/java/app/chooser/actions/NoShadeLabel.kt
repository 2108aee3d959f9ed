package app.chooser.actions

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItemsShades
import com.talrerel.osmose.android.seguin.R

/**
 * Text of the no-shade entry of the shades chooser.
 */
class NoShadeLabel(private val shades: ChooserItemsShades) : () -> String? {
    /**
     * The label is nullable, so callers must handle a missing text.
     */
    override fun invoke() = com.bumptech.glide.c_2.p(shades, R.string.no_shade)
}
