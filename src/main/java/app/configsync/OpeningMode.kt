package app.configsync

import app.util.HashUtils
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.objects.runtime.Configuration

/**
 * How the screenshot files of the exports are named and sorted (see [Companion.fileNames]).
 */
class OpeningMode private constructor() {
    companion object {
        /** The screenshots of a saved project are named after it (see dorraren.SavedProject). */
        private const val NAMING_PROJECT = "NAMING_PROJECT"

        /**
         * The sub-folder and the name of the file of a screenshot of [type]. The automatic
         * screenshots go in a folder of their type (its name in lower case), inside the folder of
         * the predefined project they come from ([referenceName]) when there is one; the others go
         * in no sub-folder. The file takes the project's name when the project names its
         * screenshots ([namingMode]), else the export name or the reference of [configuration]
         * (of [predefinedConfiguration] without one), else a unique name; its extension follows
         * the image format (PNG when the screenshots are transparent, else JPEG).
         */
        fun fileNames(
            type: JobType,
            configuration: Configuration?,
            predefinedConfiguration: Configuration?,
            namingMode: String,
            projectName: String?,
            referenceName: String?,
        ): Pair<String?, String> {
            val folder = if (type.isAutomatic) {
                listOfNotNull(referenceName?.takeIf { it.isNotBlank() }, type.name.lowercase()).joinToString("/")
            } else {
                null
            }
            val extension = if (ModelConfiguration.isScreenshotGeneratorTransparent) ".png" else ".jpg"
            val source = configuration ?: predefinedConfiguration
            val name = when {
                namingMode == NAMING_PROJECT && !projectName.isNullOrBlank() -> projectName
                !source?.exportName.isNullOrBlank() -> source!!.exportName
                !source?.reference().isNullOrBlank() -> source!!.reference()
                else -> null
            }
            return Pair(folder, name?.replace('/', '_')?.plus(extension) ?: HashUtils.imageFileName(extension))
        }
    }
}
