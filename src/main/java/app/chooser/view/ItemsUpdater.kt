/*
 * Stores the computed items as the chooser results, then runs the completion callback and hides
 * the loader, in that order.
 */
package app.chooser.view

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.Chooser_Base
import com.talrerel.osmose.core.model.interfaces.Optionable

internal class ItemsUpdater(
        private val base: Chooser_Base,
        private val items: List<Optionable>,
        private val onDone: () -> Unit
) : (ChooserView) -> Unit {

    override fun invoke(view: ChooserView) {
        // With no controller or chooser data the store is skipped, but the other two steps still
        // run.
        base.controller?.chooserData?.results = items
        onDone()
        view.loadingView.hide()
    }

}
