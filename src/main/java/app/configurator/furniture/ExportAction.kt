/*
 * Defers a furniture export: calling the action passes the stored operation and report options to
 * exportFurniture.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

class ExportAction(
  private val controller: ConfigurationService,
  private val controllerOperation: ControllerOperation,
  private val reportOptions: ReportOptions
) : () -> Unit {
  override fun invoke() {
    controller.exportFurniture(controllerOperation, reportOptions)
  }
}
