/*
 * Switches to a new configuration selection. It resets the display and shows the loading dialog
 * when needed, then stores and logs the selection and marks data as loading. It also notifies the
 * dialog queue of the mode and replaces any running MODELS load with a new LoadModels task.
 */
package app.configurator.actions

import app.configuration.selection.ConfigurationSelection
import app.dorraren.ControllerOperation
import app.configsync.DisposableRegistry
import app.configurator.ConfigurationMarker
import app.configurator.PartTimings
import app.debug.report.FullStateLogs
import app.debug.report.StateLogger

internal class ChangeConfigurationState(
    private val controller: ConfiguratorModel,
    private val configuration: ConfigurationSelection
) : Function1<ControllerOperation, Unit> {
    override fun invoke(controllerOp: ControllerOperation) {
        // Only ordinals 1 and 3 of the current load state reset the display and show the loading
        // dialog; every other state goes straight to storing the selection.
        when (controller.dataLoadState.ordinal) {
            1, 3 -> {
                controller.resetDisplay()
                controllerOp.dialogQueue.showLoadingDialog()
            }
        }
        controllerOp.configurationStore.apply {
            selection = configuration
            StateLogger.logSafely(FullStateLogs(configuration))
            // An additive selection hides its room configuration unless the current mode displays
            // it.
            if (configuration.state.isAdditive && !mode.displayRoomConfiguration()) {
                configuration.project.hideRoomConfiguration()
            }
        }
        controller.dataLoadState = DataLoadState.LOADING_DATA
        controllerOp.dialogQueue.onModeChanged(
            controllerOp.configurationStore.mode,
            androidx.core.view.inputmethod.b_2(21, controller)
        )
        if (com.bumptech.glide.c_2.b) {
            PartTimings.markModel3dPreparation(ConfigurationMarker.MODEL3D_PREPARATION_START)
        }
        (controllerOp.subscriptions as DisposableRegistry).replace(OpeningMode.MODELS, LoadModels(controller, controllerOp, configuration))
    }
}
