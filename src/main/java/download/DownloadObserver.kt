package download

import app.debug.report.ErrorReport

/**
 * What watches a catalogue download: it is shown the download's errors.
 */
interface DownloadObserver {
    /** Reports the download's [error] and shows it to the user. */
    fun showError(error: ErrorReport)
}
