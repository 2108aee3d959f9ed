/*
 * Reports on each call whether this chooser uses the bottom-menu layout.
 */
package app.chooser.view

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.Chooser_Base
import com.talrerel.osmose.android.seguin.R

internal class BottomMenuUiCheck(
        private val base: Chooser_Base
) : () -> Boolean {

    override fun invoke() = with(base) {
        // True only when the bottom-menu flag is set and the centred-chooser flag is not.
        resources.getBoolean(R.bool.configurator_menu_bottom_ui) &&
                !resources.getBoolean(R.bool.center_part_choosers)
    }

}
