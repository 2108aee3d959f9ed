package tempdata

import app.download.SymbolsFontCache
import app.sqlquery.ValuesBuilder
import com.talrerel.osmose.core.model.enums.documents.FileType
import com.talrerel.osmose.core.model.enums.documents.FileableType
import com.talrerel.osmose.core.model.enums.documents.InternalType
import com.talrerel.osmose.core.model.enums.furniture.CollisionStatus

/**
 * The rows that the furnitures of a HomeByMe catalogue (read back from TempRawData, see
 * ReportOptions.addRawData) give to the catalogue's tables: the furniture, its structure (one per
 * furniture, with the furniture's id) and the photo of both.
 */
object TempRowFactory {
    /** The furnitures row of furniture [id], on the structure [structureId]. */
    @JvmStatic
    fun furnitureRow(id: Long, structureId: Long, name: String, reference: String, description: String): ValuesBuilder =
        ValuesBuilder().apply {
            longs["_id"] = id
            longs["structure_id"] = structureId
            putString("name", name)
            putString("reference", reference)
            putString("description", description)
            putString("collision_status", CollisionStatus.BOX.serverValue())
        }

    /** The structures row of furniture [furnitureId], in the catalogue [catalogId]. */
    @JvmStatic
    fun structureRow(furnitureId: Long, catalogId: Long): ValuesBuilder =
        ValuesBuilder().apply {
            longs["_id"] = furnitureId
            longs["catalog_id"] = catalogId
        }

    /** The documents row of the photo at [url] of furniture [furnitureId]. */
    @JvmStatic
    fun documentRow(furnitureId: Long, url: String): ValuesBuilder =
        photoRow(furnitureId, FileableType.FURNITURE.serverValue(), url)

    /** The documents row that gives the photo at [url] to the structure of furniture [furnitureId]. */
    @JvmStatic
    fun documentLinkRow(furnitureId: Long, url: String): ValuesBuilder =
        photoRow(furnitureId, FileableType.STRUCTURE.serverValue(), url)

    /** A photo at [url], not downloaded yet, of the object [fileableId] of type [fileableType]. */
    private fun photoRow(fileableId: Long, fileableType: String, url: String): ValuesBuilder =
        ValuesBuilder().apply {
            longs["internal_id"] = fileableId
            putString("internal_type", InternalType.TALREREL.value())
            putString("url", url)
            longs["fileable_id"] = fileableId
            putString("fileable_type", fileableType)
            putString("file_type", FileType.PHOTO.serverValue())
            putString("directory", SymbolsFontCache.getDocumentDirectory(fileableId, FileType.PHOTO.serverValue(), fileableType))
            booleans["downloaded"] = false
            booleans["ignored"] = false
            longs["last_modification"] = 0L
        }
}
