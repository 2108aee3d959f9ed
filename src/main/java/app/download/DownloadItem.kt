package app.download

import com.talrerel.osmose.core.model.objects.server.Document

/**
 * One document file to fetch: the document (local [id], its url in [file]), the folder and the
 * name it is stored under, and its size in bytes, for the progress.
 */
open class DownloadItem(
    @JvmField val id: Long,
    @JvmField val file: Document,
    @JvmField val destination: String,
    @JvmField val name: String,
    @JvmField val size: Long,
)
