/*
 * Posts a ToolbarUpdate to the toolbar of each fragment hosted by the controller. The update lists
 * every ToolbarItem with the given visibility.
 */
package app.configurator.actions

import app.configurator2.ToolbarItem
import app.dorraren.ControllerOperation
import app.ui.ToolbarUpdate
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

internal class UpdateToolbarItemsAction(private val visible: Boolean) :
    (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        controller.fragmentHost.fragments.forEach { listener ->
            val items = ToolbarItem.values().toList()
            // Every hosted fragment must be a VisualizationMainFragment; any other type throws
            // ClassCastException.
            val fragment: BaseFragment<*> = listener as VisualizationMainFragment
            fragment.toolbar.post(
                ToolbarUpdate(
                    items,
                    visible
                )
            )
        }
    }
}
