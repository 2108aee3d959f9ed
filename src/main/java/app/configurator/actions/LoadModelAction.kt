/*
 * Deferred call that passes the model, controller, source Single and onDone callback to
 * ConfiguratorModel.loadModel.
 */
package app.configurator.actions

import app.dorraren.ControllerOperation

internal class LoadModelAction(
    private val model: ConfiguratorModel,
    private val controller: ControllerOperation,
    private val source: io.reactivex.rxjava3.core.Single<*>,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        model.loadModel(controller, source, onDone)
    }
}
