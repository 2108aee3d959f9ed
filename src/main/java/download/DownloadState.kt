package download

import android.util.Log
import api.cache.CacheDownloader
import com.talrerel.osmose.core.model.enums.api.APIEndpoint

/**
 * The progress of a catalogue download, from 0 to [maxProgress].
 *
 * In the classic mode each step has its own bar: the API step goes from endpoint to endpoint over
 * the whole bar, the documents fill it by size. In the estimated mode (a full download of the
 * minimal data) one bar covers the whole download: the endpoints up to [postProcessStart], then the
 * post process, then the documents, which weigh [stepWeight] per cent of the bar.
 */
object DownloadState {
    const val maxProgress = 1000

    /** Where the post process (and the documents after it) start in the estimated mode. */
    const val postProcessStart = 900

    /** Whether one bar covers the whole download. */
    @JvmStatic
    var useEstimation = false

    /** Where the current step starts on the bar. */
    @JvmStatic
    var currentStepStart = 0

    /** The part of the bar, in per cent, that the current step fills as it goes (the documents). */
    @JvmStatic
    var stepWeight = 0

    /** The size of the documents to download, in bytes. */
    @JvmStatic
    var documentsSize = 0L

    /** The size of the documents already downloaded, in bytes. */
    @JvmStatic
    var downloadedDocumentsSize = 0L

    /** How far the documents are, from 0 to [maxProgress]. */
    @JvmStatic
    var documentsProgress = 0

    /** Starts the bar of a new step from nothing. */
    @JvmStatic
    fun reset() {
        currentStepStart = 0
        stepWeight = 0
        documentsSize = 0L
        downloadedDocumentsSize = 0L
        documentsProgress = 0
    }

    /** The API step is at [endpoint]: the bar starts at its place among the endpoints. */
    @JvmStatic
    fun setCurrentEndpoint(endpoint: APIEndpoint) {
        val endpoints = CacheDownloader.endpoints()
        val index = endpoints.indexOf(endpoint).coerceAtLeast(0)
        val span = if (useEstimation) postProcessStart else maxProgress
        currentStepStart = if (endpoints.isEmpty()) 0 else index * span / endpoints.size
    }

    /** Recomputes the documents' progress from their sizes. */
    @JvmStatic
    fun refresh() {
        documentsProgress = if (documentsSize <= 0L) {
            0
        } else {
            minOf(downloadedDocumentsSize * maxProgress / documentsSize, maxProgress.toLong()).toInt()
        }
    }

    /** The place on the bar: the documents' own progress, or the step's place plus its filled part. */
    @JvmStatic
    fun computeProgress(isDocuments: Boolean): Int {
        if (!useEstimation) {
            return if (isDocuments) documentsProgress else currentStepStart
        }
        val filled = if (isDocuments) documentsProgress * stepWeight / 100 else 0
        return minOf(currentStepStart + filled, maxProgress)
    }

    @JvmStatic
    fun log(message: String) {
        Log.d("DownloadState", message)
    }
}
