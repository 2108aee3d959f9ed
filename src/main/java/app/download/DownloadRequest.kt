package app.download

import com.talrerel.osmose.core.model.objects.server.Document

/**
 * A [DownloadItem] queued for a download task.
 */
class DownloadRequest(
    id: Long,
    file: Document,
    destination: String,
    name: String,
    size: Long,
) : DownloadItem(id, file, destination, name, size)
