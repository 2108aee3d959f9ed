/*
 * Uploads a local photo file to the photo endpoint and returns the string that FileUrlExtractor
 * reads from the reply. Connectivity is checked first, so a missing connection raises
 * NoConnectionException even when the file is also missing. A missing file then raises
 * IllegalStateException through check.
 */
package app.quote

import app.bootstrap.ServiceLocator
import app.configsync.FileUrlExtractor
import app.configsync.PhotoFilePayload
import app.configsync.ServiceCalls
import app.configsync.ServiceEndpoint
import app.exceptions.NoConnectionException
import app.network.HttpClientHolder
import app.storage.TalrerelConfigurator
import okhttp3.OkHttpClient
import java.io.File

internal suspend fun uploadPhoto(photoPath: String): String {
    val file = File(photoPath)
    val impl = ServiceLocator.appImplementation as TalrerelConfigurator
    if (!HttpClientHolder.isConnected(impl.appContext)) {
        throw NoConnectionException("No connection during photo upload")
    }

    check(file.exists()) { "Could not upload a photo, $file does not exists" }

    return ServiceCalls.sendPostRequest(
        ServiceEndpoint.PHOTO_UPLOAD,
        PhotoFilePayload(file),
        FileUrlExtractor,
    )
}
