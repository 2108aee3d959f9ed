/*
 * Runs ResetEditStateAction through the shared router's operations; it takes no arguments and
 * returns nothing.
 */
package app.visualization

import app.bootstrap.ServiceLocator
import app.configurator2.ResetEditStateAction

internal object ResetSelectionAction : () -> Unit {
    override fun invoke() {
        val targetRouter = ServiceLocator.router
        targetRouter.operations.execute(ResetEditStateAction)
    }
}
