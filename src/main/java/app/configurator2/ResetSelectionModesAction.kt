/*
 * When resetOnRecap is set, clears the toolbox, keeping RECAP only for a project saved for the
 * user. It then updates the project and multiselection buttons in each fragment and schedules a
 * presenter refresh.
 */
package app.configurator2

import app.bootstrap.AppController
import app.events2.VisualizationButtons
import app.dorraren.ControllerOperation

@Suppress("NAME_SHADOWING")
internal class ResetSelectionModesAction(
    private val controller: ToolboxPresenter,
    private val resetOnRecap: Boolean
) : (ControllerOperation) -> Unit {
    override fun invoke(context: ControllerOperation) {
        if (resetOnRecap) {
            val lastActiveToolbox = controller.getToolbox()
            // Clearing first means any toolbox other than RECAP on a saved project ends up as
            // NO_TOOLBOX.
            controller.setToolbox(ToolboxType.NO_TOOLBOX)
            when (lastActiveToolbox) {
                ToolboxType.RECAP -> {
                    // The project is read from the global AppController instance, not from
                    // context.
                    if ((AppController.instance() as ControllerOperation).configurationStore.selection.project.isSavedForUser) {
                        controller.setToolbox(ToolboxType.RECAP)
                    }
                }
                else -> Unit
            }
        }

        context.fragmentHost.fragments.forEach {
            VisualizationButtons.updateButtons(it, listOf(ToolbarButton.PROJECT, ToolbarButton.MULTISELECTION))
            // Runs once per fragment, and not at all when there are no fragments.
            controller.refreshLater()
        }
    }
}
