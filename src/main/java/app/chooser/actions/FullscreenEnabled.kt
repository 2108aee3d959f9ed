/*
 * Reads the enable_part_chooser_fullscreen boolean resource from the chooser items' resources on
 * every invocation.
 */
package app.chooser.actions

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItems_Base
import com.talrerel.osmose.android.seguin.R

class FullscreenEnabled(private val items: ChooserItems_Base) : () -> Boolean {
    override fun invoke() = items.resources.getBoolean(R.bool.enable_part_chooser_fullscreen)
}
