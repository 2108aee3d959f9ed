package app.configurator.actions

import app.bootstrap.ServiceLocator
import app.debug.report.StateLogger
import app.dorraren.ControllerOperation

/**
 * Runs when the 3D mode finishes loading. It moves the 3D state to LOADED and resumes a data load
 * that was waiting for 3D.
 */
internal class FinishLoading3dModeAction(private val model: ConfiguratorModel) :
    (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        // Branches whose data load callbacks refresh later clear this, so the controller is not
        // refreshed twice.
        var refreshController = true
        // An unexpected 3D state is reported, but the data load state is still handled below.
        when (model.model3dState) {
            Model3dState.NOT_LOADED ->                 // The 3D mode finished loading.
                model.model3dState = Model3dState.LOADED
            else ->                 // `onFinishLoading3DMode()` was called in an unexpected 3D state.
                ServiceLocator.getAppImplementation().report(
                    StateLogger.wrapException(IllegalStateException("ConfiguratorModel.onFinishLoading3DMode() called when 3D state = ${model.model3dState}")).state
                )
        }

        when (model.dataLoadState) {
            DataLoadState.ABSENT, DataLoadState.DISPLAYED ->                 // Nothing to do.
                Unit
            // The pending state is read before it is reset, so these steps must keep this order.
            DataLoadState.WAITING_FOR_3D -> {
                // We can operate on the model, set the appropriate state and perform the waiting operation.
                model.dataLoadState = DataLoadState.LOADING_IN_3D

                // Read the pending state.
                val pendingState = controller.configurationStore.pending().copy()
                // Ready to process the next data load action.
                controller.configurationStore.pending().reset(false)
                // Load the pending project, in a 3D scene.
                model.loadConfigurations(controller, pendingState)

                // Don't refresh the controller now, we'll let the data load callbacks do it.
                refreshController = false
            }
            DataLoadState.LOADING_DATA ->                 // No particular operation should be done. We can let the data load callback refresh the screen.
                refreshController = false
            else -> ServiceLocator.getAppImplementation().report(
                StateLogger.wrapException(IllegalStateException("ConfiguratorModel.onFinishLoading3DMode() called when model state = ${model.dataLoadState}")).state
            )
        }

        // The presenter below is refreshed in every case, even when the controller refresh is left
        // to callbacks.
        if (refreshController) model.refreshController()

        // Refresh the presenter.
        controller.presenter.refresh()
    }
}
