/*
 * Runs one report pass for a step. Each configuration collected for the step and options goes to a
 * ConfigurationReportCollector, which appends its merged report as CSV to the service output. The
 * step is then marked collected or failed.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation
import kotlinx.coroutines.CoroutineScope

class CollectReportsLambda constructor(
        private val `$this_collectReports`: ConfigurationService,
        private val `$step`: ControllerOperation,
        private val `$options`: ProductScope,
        private val `$logDetails`: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(`$this$scopeWithProgress`: CoroutineScope) {
        try {
            ConfigurationService.collectConfigurations(`$this_collectReports`, `$step`, `$options`, false).collect(
                    ConfigurationReportCollector(`$options`, `$this_collectReports`, `$logDetails`)
            )
            ConfigurationService.onCollected(`$this_collectReports`, `$step`)
        } catch (e: Throwable) {
            ConfigurationService.onCollectFailed(`$this_collectReports`, `$step`, e)
        }
    }
}
