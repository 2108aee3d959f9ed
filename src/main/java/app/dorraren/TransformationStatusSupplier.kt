/*
 * Subscribes to transformation status events. Each event goes to a ConfigurationMoveConsumer for
 * the controller, and errors go to an ErrorReportingConsumer for the view; what subscribe returns
 * is passed back.
 */
package app.dorraren

import app.bootstrap.ConfiguratorView
import app.editor.TransformationEvents
import app.rx.observe

class TransformationStatusSupplier(
    private val presenter: ConfiguratorView,
    private val controller: ControllerOperation,
) : () -> Any? {
    override fun invoke(): Any? =
        TransformationEvents.transformationStatus()
            .let { observe(it) }
            .subscribe(
                ConfigurationMoveConsumer(
                    controller,
                ),
                ErrorReportingConsumer(
                    presenter,
                ),
            )
}
