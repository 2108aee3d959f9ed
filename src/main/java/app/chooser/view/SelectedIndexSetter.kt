/*
 * Writes the given index into the targets chooser's configurable as its selected index, with no
 * bounds check.
 */
package app.chooser.view

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.ChooserConfigurableTargets

internal class SelectedIndexSetter(
        private val targets: ChooserConfigurableTargets
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        targets.configurable.selectedIndex = index
    }

}
