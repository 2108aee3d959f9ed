/*
 * Helper functions for furniture scripts. It builds HTML lines that name furniture and dressing
 * records, with back-office links when a catalog id is known. It also resolves the script folders
 * and output paths from Model.files(), queries compatible parts and shades without filling, and
 * adds timed log lines to a list of strings.
 */
package app.configurator.furniture

import app.catalog2.AssetRecord
import app.catalog2.DressingRecord
import app.repository.getAccessoryData
import app.repository.getCatalogData
import app.repository.getShadeData
import app.utils.appendBreak
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.FillMode
import com.talrerel.osmose.core.model.enums.application.DirectoryType
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch
import java.io.File
import java.util.Date

object ScriptHelper {

  fun appendFurnitureHtml(html: StringBuilder, data: AssetRecord) {
    html.append(data.id)
      .append(" - ")
    // The record's version is used as the catalog id in the link; a value of zero or less writes
    // plain text with no link.
    val catalogId = data.version
    if (catalogId > 0) {
      html.append("<a target=\"_blank\" href=\"https://backoffice.example/admin/catalogs/")
        .append(catalogId) // Catalog id
        .append("/furnitures/")
        .append(data.id)
        .append("\">")
    }
    html.append(data.name)
      .append(" ( Ref : ")
      .append(data.type)
      .append(")")
    if (catalogId > 0) html.append("</a>")
    // Two breaks leave a blank line between entries.
    appendBreak(html, true)
    appendBreak(html, true)
  }

  fun appendDressingHtml(html: StringBuilder, data: DressingRecord) {
    html.append(data.themeId)
      .append(" - ")
    val dressingId = data.dressingId
    val catalogId = data.catalogId
    // Links are only written when the catalog id is known
    if (catalogId > 0) {
      // The first link wraps the dressing name and points to the theme page for this dressing.
      html.append("<a target=\"_blank\" href=\"https://backoffice.example/admin/dressings/")
        .append(dressingId)
        .append("/themes/")
        .append(data.themeId)
        .append("\">")
    }
    html.append(data.name)
    if (catalogId > 0) html.append("</a>")
    html.append(" -- ")
    // The second link wraps the theme dressing label and points to the dressing page inside its
    // catalog.
    if (catalogId > 0) {
      html.append("<a target=\"_blank\" href=\"https://backoffice.example/admin/catalogs/")
        .append(catalogId) // Catalog id
        .append("/dressings/")
        .append(dressingId)
        .append("\">")
    }
    html.append(" Habillage du theme (")
      .append(dressingId)
      .append(")")
    if (catalogId > 0) html.append("</a>")
    appendBreak(html, true)
    appendBreak(html, true)
  }

  fun scriptMainFolder(): String = Model.files().directoryFor(DirectoryType.SCRIPT_MAIN_FOLDER)

  fun outputZipFolder(): String {
    val tempFolder = Model.files().directoryFor(DirectoryType.TEMP)
    val outputZipFolder = File(tempFolder, "Script_zips")
    // The folder is created on demand so callers can write the archive right away.
    if (!outputZipFolder.exists()) outputZipFolder.mkdirs()
    return outputZipFolder.absolutePath
  }

  fun outputZipPath(): String {
    // Name the archive after the current catalog when there is one
    val catalog = getCatalogData().selectedCatalog(true)
    // A selected catalog named Demo gives "Script result - Demo.zip"; with no catalog the name is
    // "Script result.zip".
    val fileName =
      (catalog?.let {
        "Script result - ${it.name}"
      } ?: "Script result") + ".zip"
    return File(outputZipFolder(), fileName).absolutePath
  }

  /**
   * The results folder is not created here.
   */
  fun resultFilePath(fileName: String): String =
    File(resultsFolder(), fileName).absolutePath

  fun resultsFolder(): String = Model.files().directoryFor(DirectoryType.SCRIPT_RESULTS)

  /**
   * FillMode.NOTHING asks for the compatible parts at the part's location without filling the
   * configuration.
   */
  fun compatibleParts(config: Configuration, partInstance: PartInstance) =
    getAccessoryData().partsFor(
      config, partInstance.location(), partInstance.compatibility(), FillMode.NOTHING
    )

  /**
   * The search starts from an empty shade output for the given part.
   */
  fun shadeSearchResults(config: Configuration, part: PartInstance) =
    getShadeData().shadesFor(config, ShadeSearch.ShadeSearchOutput.empty(), part, FillMode.NOTHING)

  /**
   * Builds one log line from an optional timestamped prefix and an optional elapsed-time part,
   * adds it only if something was written, and returns the current time so the caller can pass it
   * back as the next start.
   */
  fun MutableList<String>.appendTimedLog(
    logPrefix: String? = null,
    startTimeMs: Long? = null,
    timingLogPrefix: String? = null
  ): Long {
    val stringBuilder = StringBuilder()
    logPrefix?.let {
      val timestamp = timestampFormat().format(Date())
      stringBuilder.append("$it $timestamp.")
    }
    val currentTimeMs = System.currentTimeMillis()
    // Elapsed time is written only when both the start time and its prefix are given.
    if (startTimeMs != null && timingLogPrefix != null) {
      // Append " " if something was already appended.
      if (stringBuilder.isNotEmpty()) stringBuilder.append(" ")
      // Integer division truncates: a start of 1000 and a current time of 3500 gives 2 seconds.
      val elapsedSeconds = (currentTimeMs.minus(startTimeMs)).div(1000)
      stringBuilder.append("$timingLogPrefix $elapsedSeconds seconds.")
    }
    // With neither part present, nothing is added to the list.
    if (stringBuilder.isNotEmpty()) {
      add(stringBuilder.toString())
    }
    return currentTimeMs
  }
}
