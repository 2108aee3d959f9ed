/*
 * Fills the shared ProjectExportInfo from the pending screenshot request and from the
 * configuration store's project data, then returns Unit.
 */
package app.dorraren

import app.configsync.ProjectExportInfo

internal class FillSelectionState(
    private val screenshot: ScreenshotController,
    private val exportInfo: ProjectExportInfo,
) : (ControllerOperation) -> Any {

    override fun invoke(controllerOp: ControllerOperation): Any {
        // A screenshot request must be pending; a null request throws before anything is written.
        val settings = screenshot.request!!
        exportInfo.settings = settings
        // Automatic requests take the first configuration of the project; next() throws if the
        // project has none.
        if (settings.type.isAutomatic) {
            exportInfo.configuration =
                controllerOp.configurationStore.selection.project.allConfigurations().iterator().next()
            exportInfo.predefinedConfiguration = controllerOp.configurationStore.predefined
        }
        // Without a root configuration, or without a saved project or names, the reference and
        // project names become null.
        exportInfo.referenceName =
            if (controllerOp.configurationStore.hasRootConfiguration()) {
                controllerOp.configurationStore.savedProject?.reference()?.name
            } else {
                null
            }
        val naming: String? =
            if (controllerOp.configurationStore.hasRootConfiguration()) {
                controllerOp.configurationStore.savedProject
                    ?.names?.namingMode
            } else {
                null
            }
        // A missing naming mode falls back to "NAMING_DEFAULT".
        exportInfo.namingMode = naming ?: "NAMING_DEFAULT"
        exportInfo.projectName =
            if (controllerOp.configurationStore.hasRootConfiguration()) {
                controllerOp.configurationStore.savedProject
                    ?.names?.projectName
            } else {
                null
            }

        return Unit
    }
}
