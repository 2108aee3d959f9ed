package app.chooser.actions

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItemsThemes
import com.talrerel.osmose.android.seguin.R

/**
 * Text of the empty entry of the themes chooser, reusing the no-shade text.
 */
class NoThemesLabel(private val themes: ChooserItemsThemes) : () -> String? {
    /**
     * Uses the no_shade resource, so this text changes whenever the shades text does.
     */
    override fun invoke() = com.bumptech.glide.c_2.p(themes, R.string.no_shade)
}
