/*
 * Turns each metrics builder it is given into a display action on the router's queue.
 */
package app.bootstrap

import app.metrics.MetricLineBuilder
import app.dorraren.ControllerOpSequence
import app.configurator2.ShowMetricsAction
import app.dorraren.ControllerOperation

/**
 * Submits a metrics display action to the controller's operation queue.
 */
object MetricsListener : (MetricLineBuilder) -> Unit {
    override fun invoke(metrics: MetricLineBuilder) {
        // Reading router dereferences AppController.instance with !!, so this throws before the
        // controller is set.
        val operationQueue = (AppController.router as ControllerOperation).operationQueue
        // The sequence is bound to the same queue it is submitted to.
        operationQueue.submit(
            ControllerOpSequence(
                operationQueue,
                ShowMetricsAction(metrics)
            )
        )
    }
}
