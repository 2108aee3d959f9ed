/*
 * Runs one collection pass for a step. It collects that step's configurations into a
 * ThemeReportEmitter, then reports success or failure back to ConfigurationService.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation
import kotlinx.coroutines.CoroutineScope

class CollectConfigurationsLambda constructor(
        private val `$this_collectConfigurations`: ConfigurationService,
        private val `$step`: ControllerOperation,
        private val `$options`: ProductScope) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(`$this$scopeWithProgress`: CoroutineScope) {
        try {
            ConfigurationService.collectConfigurations(`$this_collectConfigurations`, `$step`, `$options`, false).collect(
                    ThemeReportEmitter(`$this_collectConfigurations`))
            ConfigurationService.onCollected(`$this_collectConfigurations`, `$step`)
        } catch (e: Throwable) {
            // Any Throwable goes here, including one raised by the emitter, so onCollected runs
            // only after a complete collection.
            ConfigurationService.onCollectFailed(`$this_collectConfigurations`, `$step`, e)
        }
    }
}
