/*
 * Wraps a report export for a step as a plain no-argument action, so it can be passed around and
 * run later.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

class ReportExportAction constructor(
        private val `$this_run`: ConfigurationService,
        private val `$step`: ControllerOperation,
        private val `$options`: ProductScope) : () -> Unit {
    override fun invoke() {
        ConfigurationService.exportReports(`$this_run`, `$step`, `$options`)
    }
}
