package loaders

import app.download.DownloadRequest
import app.download.SymbolsFontCache
import com.talrerel.osmose.core.model.objects.server.Document
import io.reactivex.rxjava3.functions.Function

/**
 * The download of a document: where its file goes (the app's place for it) and its size in bytes,
 * for the progress (0 when the server gave none).
 */
object DocumentSizeMapper : Function<Any, DownloadRequest> {
    override fun apply(value: Any): DownloadRequest {
        val document = value as Document
        val file = SymbolsFontCache.fileOf(document)
        return DownloadRequest(document.id(), document, file?.parent.orEmpty(), file?.name.orEmpty(), document.size() ?: 0L)
    }
}
