package loaders

import app.configsync.ProgressListener
import app.download.DownloadRequest
import io.reactivex.rxjava3.functions.Function

/** The download of a file, which tells [listener] the file's size once it is done. */
class DocumentProgressMapper(private val listener: ProgressListener) : Function<DownloadRequest, DocumentDownload> {
    override fun apply(request: DownloadRequest): DocumentDownload = DocumentDownload(request, listener)
}
