/*
 * For each instance part in the context's visualizations, queues a metrics display update using
 * the given builder, to run when that part's view is ready.
 */
package app.configurator2

import app.metrics.MetricLineBuilder
import app.dorraren.ControllerOperation
import app.visualization.MetricsDisplayUpdater
import com.talrerel.osmose.core.model.configuration.ModelConfiguration

internal class ShowMetricsAction(
    private val metrics: MetricLineBuilder
) : (ControllerOperation) -> Unit {
    override fun invoke(context: ControllerOperation) {
        context
            .visualizations.instanceParts.forEach {
                // The flag is read at invoke time for each part, so while it is off no part
                // receives an update.
                if (ModelConfiguration.isMetricsDisplayEnabled) {
                    it.runOnViewReady(MetricsDisplayUpdater(it, metrics))
                }
            }
    }
}
