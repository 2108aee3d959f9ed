/*
 * True only when the configurator_menu_bottom_ui boolean resource is set and the items'
 * readHeaderFlag returns false.
 */
package app.chooser.actions

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItems_Base
import com.talrerel.osmose.android.seguin.R

class BottomMenuEnabled(private val items: ChooserItems_Base) : () -> Boolean {
    override fun invoke() = items.resources.getBoolean(R.bool.configurator_menu_bottom_ui) && !items.readHeaderFlag()
}
