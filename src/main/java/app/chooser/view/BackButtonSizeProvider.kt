/*
 * Supplies the navigation back-button size in pixels, read from the chooser's resources on each
 * call.
 */
package app.chooser.view

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.Chooser_Base
import com.talrerel.osmose.android.seguin.R

internal class BackButtonSizeProvider(
        private val base: Chooser_Base
) : () -> Int {

    /**
     * getDimensionPixelOffset truncates the scaled dimension to a whole pixel count.
     */
    override fun invoke() = base.resources.getDimensionPixelOffset(R.dimen.navigation_back_button_size)

}
