/*
 * Disposes the MODELS and PARTS subscriptions, then clears the store's configurations and pending
 * entries and resets the selection with false.
 */
package app.configurator.actions

import app.configsync.DisposableRegistry
import app.dorraren.ControllerOperation

internal object ClearLoadedData : Function1<ControllerOperation, Unit> {
    override fun invoke(controllerOp: ControllerOperation) {
        (controllerOp.subscriptions as DisposableRegistry).dispose(OpeningMode.MODELS)
        (controllerOp.subscriptions as DisposableRegistry).dispose(OpeningMode.PARTS)
        with(controllerOp.configurationStore) {
            configurations.clear()
            pending.clear()
            selection.reset(false)
        }
    }
}
