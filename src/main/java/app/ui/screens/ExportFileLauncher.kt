package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.ScreenshotatorFragment

/**
 * Opens the fragment's file picker; the screenholder argument is ignored.
 */
class ExportFileLauncher(private val fragment: ScreenshotatorFragment) : (ScreenholderImpl) -> Unit {

    override fun invoke(
        @Suppress("UNUSED_PARAMETER") screenholder: ScreenholderImpl,
    ) = fragment.filePickerLauncher.launch("*/*")

}
