/*
 * Exports every configuration produced for an operation. It writes each configuration's export
 * files, attachments and photos to disk, then finishes the operation. The whole flow is collected
 * first, and the results are queued in the service's shared pendingExportConfigs list. They are
 * then drained one by one, with currentConfiguration updated for each. An error on one
 * configuration is reported and the loop moves on. An error outside that step ends the operation
 * with that error.
 */
package app.configurator.furniture

import app.configsync.PossibilitiesReference
import app.files.directoryOf
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.ConfigurationExport
import kotlinx.coroutines.flow.toList
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import java.io.File

suspend fun ConfigurationService.exportCoroutine(operation: ControllerOperation, reportOptions: ReportOptions) {
  try {
    val configurations = exportFlow(operation, reportOptions).toList()
    // Configurations already waiting in the list are processed in this same loop.
    pendingExportConfigs.addAll(configurations)
    val iterator = pendingExportConfigs.iterator()
    while (iterator.hasNext()) {
      // The count goes up before the work starts, so configurations that fail are counted too.
      incrementExportCount()
      val configuration = iterator.next()
      // Each entry is removed before it is processed, so a failing configuration is not tried
      // again.
      iterator.remove()
      currentConfiguration = configuration
      println("ConfigScripts : Exporting furniture $currentFurnitureName")
      try {
        // A missing structure throws IllegalArgumentException, which the inner catch reports
        // before the loop continues.
        require(configuration.structure() != null) { "No structure available : cannot export configuration." }
        val accessoriesToo =
          (reportOptions.forLevel1Accessories || reportOptions.forAccessories || reportOptions.forModulesPairing)
        // The possibilities reference takes priority. Otherwise, when accessory output is wanted,
        // the first accessory on the furniture link supplies its reference, or null if there is
        // none.
        val type =
          when {
            reportOptions.forPossibilities -> PossibilitiesReference.referenceFor(
              configuration
            )
            accessoriesToo -> configuration.accessoriesOnParent(PartInstance.FURNITURE_LINK_ID)
              .firstOrNull()
              ?.internalReference()
            else -> null
          }
        val exportResult =
          ConfigurationExport.exportDataFor(
            configuration,
            type,
            exportContext,
            accessoriesToo
          )
        exportResult
          .forEach { item ->
            val outDir = item.folder.directoryOf()
            val mainFile = File(outDir, item.fileName)
            Model.files().writeStringToFile(mainFile.absolutePath, item.fileContent())
            // Copy other files
            for (attachedFile in item.files) {
              val outAttachFile = File(attachedFile)
              // Attached files keep their own file name and go into the same folder as the main
              // file.
              FileUtils.copyFile(outAttachFile, File(outDir, FilenameUtils.getName(attachedFile)))
            }
            // Photos.
            if (item.hasPhotos()) {
              val photosDir = item.photosFolder.directoryOf()
              item.photos.forEachIndexed { index, path ->
                val photo = File(path)
                // Photos are renamed by position with their original extension, for example the
                // first .jpg becomes 0.jpg.
                FileUtils.copyFile(photo, File(photosDir, "$index.${FilenameUtils.getExtension(path)}"))
              }
            }
          }
      } catch (error: Exception) {
        reportExportError(error)
      }
    }
    // The operation is finished only after the queue is empty.
    ConfigurationService.finishOperation(this, operation)
  } catch (error: Throwable) {
    operation.finishWithError(error)
  }
}
