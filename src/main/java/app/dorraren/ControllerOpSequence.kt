/*
 * Puts a ControllerOpRunner for the given registry and operation on the controller's queue, rather
 * than running it here.
 */
package app.dorraren

import app.registry.ControllerRegistry

class ControllerOpSequence(private val dispatcher: ControllerRegistry, private val action: (ControllerOperation) -> Unit) : (ChooserPresenter) -> Unit {
    override operator fun invoke(controller: ChooserPresenter) {
        controller.enqueue(ControllerOpRunner(dispatcher, action))
    }
}
