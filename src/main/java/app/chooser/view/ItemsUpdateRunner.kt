/*
 * Wraps the items and completion callback into an ItemsUpdater and passes it to the base's
 * runOnViewReady; ItemsComputer posts this runner with a delay.
 */
package app.chooser.view

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.Chooser_Base
import com.talrerel.osmose.core.model.interfaces.Optionable

internal class ItemsUpdateRunner(
        private val base: Chooser_Base,
        private val items: ArrayList<Optionable>,
        private val onDone: () -> Unit
) : () -> Unit {

    override operator fun invoke() = base.runOnViewReady(ItemsUpdater(base, items, onDone))

}
