/*
 * Passes each received screenshot file to the screenshot controller, then performs a reload even
 * if handling the file throws.
 */
package app.dorraren

import java.io.File

internal class FileResultHandler(private val screenshots: ScreenshotController) : (File) -> Unit {
    override operator fun invoke(screenshotFile: File) {
        try {
            screenshots.onScreenshotReceived(screenshotFile)
        } finally {
            screenshots.perform(ReloadAction)
        }
    }
}
