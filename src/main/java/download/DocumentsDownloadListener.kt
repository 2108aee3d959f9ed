package download

import app.configsync.ProgressListener
import com.talrerel.osmose.android.services.CacheService

/**
 * Counts the document files of a download as they finish, and shows the download's progress
 * through the [service] (bound splash screen and notification).
 */
class DocumentsDownloadListener(private val service: CacheService) : ProgressListener {
    override fun onProgress(size: Long) {
        synchronized(DownloadState) {
            DownloadState.downloadedDocumentsSize += size
            DownloadState.refresh()
        }
        service.handler.post {
            service.updateDownloadProgress(
                DownloadState.computeProgress(true),
                DownloadState.downloadedDocumentsSize,
                DownloadState.documentsSize,
            )
        }
    }
}
