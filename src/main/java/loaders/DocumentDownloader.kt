package loaders

import io.reactivex.rxjava3.functions.Function

/**
 * Fetches the document files of a download (see FilesLoader.run): true once they are all done.
 * With [failFast] the first file that can't be fetched fails the download; otherwise it is skipped.
 */
class DocumentDownloader(private val failFast: Boolean) : Function<List<DocumentDownload>, Boolean> {
    override fun apply(downloads: List<DocumentDownload>): Boolean = FilesLoader.run(downloads, failFast)
}
