/*
 * Builds an HTML page of catalog problems found by the search data loader, writes it to the script
 * results file and notifies the service. Each non-empty problem list gets a French section title
 * and one entry per item; when all are empty, a single no-problem title is written instead.
 */
package app.configurator.furniture

import app.catalog2.CatalogSearchDataLoader
import app.bootstrap.AppController
import app.data.DataLayer
import app.errors.ReportException
import app.html.EmailHtml
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.application.Model
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Function which prepares the results of the script run and generates the html report.
 */
class ScriptResultsWriter(
    private val controller: ConfigurationService,
    private val context: ControllerOperation,
) {
    suspend fun write() {
        try {
            val data = DataLayer.furnitureData
            // CatalogSearchDataLoader is the block given to withContext, so loading runs on
            // Dispatchers.Default while this coroutine suspends until the lists come back.
            val lists = withContext(
                kotlinx.coroutines.Dispatchers.Default,
                CatalogSearchDataLoader(data),
            )
            val buffer = StringBuilder(2000)
            buffer.append(
                """<!DOCTYPE html>
<html><head>
<meta charset="UTF-8">
</head>
<body>""",
            )
            // Stays true only if all three lists are empty; for example one furniture without
            // structure and nothing else yields just that one section.
            var noProblems = true
            if (lists.furnitures.isNotEmpty()) {
                EmailHtml.appendTitle("Meubles sans structure associee", buffer, allEven = true)
                lists.furnitures.forEach { furniture ->
                    with(ConfigurationService) {
                        buffer.appendFurnitureHtml(furniture)
                    }
                }
                noProblems = false
            }
            if (lists.rooms.isNotEmpty()) {
                EmailHtml.appendTitle("Meubles sans theme par defaut", buffer, allEven = true)
                lists.rooms.forEach { room ->
                    with(ConfigurationService) {
                        buffer.appendFurnitureHtml(room)
                    }
                }
                noProblems = false
            }
            if (lists.categories.isNotEmpty()) {
                EmailHtml.appendTitle("Themes sans coloris selectionnes", buffer, allEven = true)
                lists.categories.forEach { category ->
                    with(ConfigurationService) {
                        buffer.appendDressingHtml(category)
                    }
                }
                noProblems = false
            }
            if (noProblems) {
                EmailHtml.appendTitle("Aucun probleme detecte", buffer, allEven = true)
            }
            buffer.append(
                """</body>
</html>""",
            )
            val file = File(ConfigurationService.resultFilePath("Script results.html"))
            // An old report that cannot be deleted aborts with ReportException, which the catch
            // below turns into onError, so onReportWritten is skipped.
            if (file.exists() && !file.delete()) {
                throw ReportException("Could not delete old report !")
            }
            Model.files().writeStringToFile(file.absolutePath, buffer.toString())
            AppController.instance!!.setPreference("Rapport sur la configuration genere !", true)
            // Reached only when loading, rendering, deleting and writing have all succeeded.
            controller.onReportWritten(context)
        } catch (e: Exception) {
            // Only Exception is caught; an Error raised on the way propagates without onError.
            controller.onError(context, e)
        }
    }
}
