/*
 * Performs EnsureToolboxDisplayedAction on the given operation, discarding any result it returns.
 */
package app.configurator2

import app.dorraren.ControllerOperation
import app.configurator.actions.EnsureToolboxDisplayedAction

internal object ResetOp : Function1<ControllerOperation, Unit> {
    override operator fun invoke(op: ControllerOperation) {
        op.perform(EnsureToolboxDisplayedAction)
    }
}
