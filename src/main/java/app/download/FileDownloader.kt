/*
 * Fetches one URL over HTTP and, when the FileCache asks for a real download, writes the response
 * body to the file at path. Any file already at path is deleted before the request, so a failed
 * status or failed write never leaves old or partial data there. Failures become an HttpException,
 * which carries details of the document looked up by documentId when one exists, or a
 * NoStorageSpaceException when the disk is full.
 */
package app.download

import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import errors.HttpException
import errors.NoStorageSpaceException
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.io.File
import java.io.IOException
import network.httpClient

internal class FileDownloader(
    private val path: String,
    private val documentProvider: FileCache,
    private val url: String,
    private val documentId: Long?
) {
    suspend fun download() {
        val targetFile = File(path)

        val debugDownloadEnabled = ModelConfiguration.isDebugDownloadEnabled
        val developmentMode = ModelConfiguration.isDevelopmentMode
        val needsRealDownload = documentProvider.needsRealDownload()

        if (developmentMode) {
            println(
                "FileProvider: Will download $url on thread ${Thread.currentThread().id}"
            )
        }

        targetFile.delete()

        val request = HttpRequestBuilder()
        request.url(url)
        // Without a real download only the response status is needed
        request.method = if (needsRealDownload) HttpMethod.Get else HttpMethod.Head
        val response = HttpStatement(request, httpClient).execute()

        var success = response.status.isSuccess()
        // In debug download mode, any URL containing /cache/ is treated as failed and reported as
        // a 404, even when the server returned success.
        if (debugDownloadEnabled) {
            success = success && !url.contains("/cache/")
        }

        if (!success) {
            with(StringBuilder(50)) {
                var error = response.status.value
                if (debugDownloadEnabled && url.contains("/cache/")) {
                    error = 404
                }
                append("Http error ").append(error)
                    .append(". Cannot download file : ").append(url)
                // The document details are appended only when documentId is non-null and
                // documentForId finds a match; otherwise the message holds just the status and the
                // URL.
                documentId?.run {
                    documentProvider.documentForId(this)?.run {
                        append("\n")
                        append("(id : ").append(serverId()).append(") ").append(fileType())
                            .append(" of a ").append(fileableType()).append(" with id ")
                            .append(fileableId())
                    }
                }
                throw HttpException(error, toString())
            }
        }

        if (needsRealDownload) {
            try {
                val bytes: ByteArray = response.body()

                targetFile.writeBytes(bytes)

                if (developmentMode) {
                    println(
                        "FileProvider: Successfuly downloaded $url on thread " +
                            Thread.currentThread().id
                    )
                }
            } catch (e: Exception) {
                // Removes a partly written file before the exception is rethrown.
                targetFile.delete()
                // An IOException whose message contains ENOSPC is rethrown as a
                // NoStorageSpaceException; every other exception passes through unchanged.
                if (e is IOException && e.message != null && e.message!!.contains("ENOSPC")) {
                    throw NoStorageSpaceException(e)
                }
                throw e
            }
        }
    }
}
