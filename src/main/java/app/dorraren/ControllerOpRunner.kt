/*
 * Runs the stored operation through the controller registry each time it is invoked.
 */
package app.dorraren

import app.registry.ControllerRegistry

class ControllerOpRunner(
    private val dispatcher: ControllerRegistry,
    private val action: (ControllerOperation) -> Unit,
) : () -> Unit {
    override fun invoke() {
        dispatcher.perform(action)
    }
}
