/*
 * Defers a level export: calling the action passes the stored operation and report options to
 * exportLevel.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

class ExportLevelAction(
  private val controller: ConfigurationService,
  private val controllerOperation: ControllerOperation,
  private val reportOptions: ReportOptions
) : () -> Unit {
  override fun invoke() {
    controller.exportLevel(controllerOperation, reportOptions)
  }
}
