/*
 * Fills the configurable-targets list. It picks shade, non-shade or all targets by the chooser's
 * filter, wraps each in an item adapter bound to the targets listener, and hides the loading view.
 * It stops without hiding the loader if the controller, the target data or the listener is
 * missing.
 */
package app.chooser.view

import app.ralriria.ConfigurableTargetItemAdapter
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.ChooserConfigurableTargets
import configurable.ConfigurableTargetFilter

class ItemsLoader(
        private val targets: ChooserConfigurableTargets
) : (ChooserView) -> Unit {

    override fun invoke(chooserView: ChooserView) {
        val controller = targets.controller ?: return
        val data = controller.chooserData.configurableTargets ?: return
        val list = when (targets.configurable.filter) {
            ConfigurableTargetFilter.SHADE -> data.shadeTargets
            ConfigurableTargetFilter.NO_SHADE -> data.nonShadeTargets
            else -> data.allTargets
        }
        val adapter = ChooserConfigurableTargets.getTargetsListener(targets) ?: return
        adapter.setItems(list.map { ConfigurableTargetItemAdapter(adapter, it) }.toList())
        chooserView.loadingView.hide()
    }

}
