/*
 * Drains the service's report flow into its report collection, then always tells the service that
 * collection has ended.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation
import kotlinx.coroutines.flow.toCollection

/**
 * Collects the generated reports for the given [ReportOptions], then ends the run.
 */
class ReportSaver(
    private val controller: ConfigurationService,
    private val context: ControllerOperation,
    private val options: ReportOptions,
) {
    suspend fun save() {
        try {
            val header = controller.reportsFlow(context, options, true)
            val trackingDataManager = controller.reports()
            header.toCollection(trackingDataManager)
        } catch (e: Throwable) {
            // Any failure, including one partway through collecting, goes to onError, and
            // onReportsCollected still runs afterwards.
            controller.onError(context, e)
        }
        controller.onReportsCollected(context)
    }
}
