/*
 * Reads the themes chooser's column count from an integer resource; the !! throws
 * NullPointerException when the themes' context is null.
 */
package app.chooser.actions

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItemsThemes
import com.talrerel.osmose.android.seguin.R

/**
 * Number of columns of the themes chooser.
 */
class ThemeColumnsCount(private val themes: ChooserItemsThemes) : () -> Int {
    override fun invoke() = themes.context!!.resources.getInteger(R.integer.part_chooser_themes_recyclers_columns)
}
