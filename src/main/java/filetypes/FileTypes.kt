package filetypes

import com.talrerel.osmose.core.model.enums.documents.FileType
import com.talrerel.osmose.core.model.enums.documents.FileableType
import priroza.DownloadMode

/**
 * Which document files a download mode fetches: file types fetched for every object, and the
 * objects whose photos are fetched.
 */
object FileTypes {
    /** Every file type but photos: the files of the 3D view. Photos go by [photoFileableTypes]. */
    @JvmStatic
    fun fileTypesFor(mode: DownloadMode): List<String> =
        FileType.values().filter { it != FileType.PHOTO }.map { it.serverValue() }

    /**
     * The objects whose photos are fetched: none for the required files only, the catalogs and
     * categories (to browse) for the minimal data, all for the other modes.
     */
    @JvmStatic
    fun photoFileableTypes(mode: DownloadMode): List<String> = when (mode) {
        DownloadMode.REQUIRED -> emptyList()
        DownloadMode.REQUIRED_WITH_MINIMAL_DATA ->
            listOf(FileableType.CATALOG.serverValue(), FileableType.CATEGORY.serverValue())
        DownloadMode.REQUIRED_WITH_PHOTOS, DownloadMode.ALL -> FileableType.values().map { it.serverValue() }
    }
}
