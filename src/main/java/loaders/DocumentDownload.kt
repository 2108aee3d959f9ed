package loaders

import app.configsync.ProgressListener
import app.data.documentData
import app.download.DownloadRequest
import app.download.SymbolsFontCache

/**
 * One document file to fetch for the catalogue download. Once it is done (fetched, or failed and
 * skipped) the document is marked so in the cache and its size is told to [listener].
 */
class DocumentDownload(val request: DownloadRequest, private val listener: ProgressListener) {

    /**
     * Fetches the file. A failure marks the document as skipped and is thrown again when
     * [failFast] is set; otherwise the download goes on without it.
     */
    fun run(failFast: Boolean) {
        val destination = request.destination.takeIf { it.isNotEmpty() }
        val name = request.name.takeIf { it.isNotEmpty() }
        try {
            SymbolsFontCache.download(request.file, destination, name, true)
            documentData.markDownloaded(request.id)
        } catch (e: Exception) {
            documentData.markFailed(request.id)
            if (failFast) throw e
        } finally {
            listener.onProgress(request.size)
        }
    }
}
