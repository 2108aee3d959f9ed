/*
 * Sets the shared router's flag to true on each call.
 */
package app.visualization

import app.bootstrap.ServiceLocator

internal object SetFlagAction : () -> Unit {
    override fun invoke() {
        val targetRouter = ServiceLocator.router
        targetRouter.setFlag(true)
    }
}
