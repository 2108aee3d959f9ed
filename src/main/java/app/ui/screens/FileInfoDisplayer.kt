/*
 * Responds to a selected settings item. A license item loads its raw text resource into the holder
 * and marks the holder as loading. A TalrerelItem opens the website link, and any other item does
 * nothing.
 */
package app.ui.screens

import app.continuation.JsonBuilderHelper
import app.debug.report.StateLogger
import app.ui.ActivityExtras
import app.ui.items.TalrerelItem
import app.ui.items.Item
import app.ui.items.LicenseItem
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.SettingsFragment
import com.talrerel.osmose.android.seguin.R
import java.io.IOException

internal class FileInfoDisplayer(
    private val state: Item,
    private val settingsFragment: SettingsFragment
) : (SearchSelectionAdapter) -> Unit {
    override fun invoke(holderView: SearchSelectionAdapter) {
        when {
            (state is LicenseItem) -> {
                // With licenseId 0, no resource is read and the text is emptied.
                if (state.licenseId != 0) {
                    // Set before reading. On success it stays true, and LoadingFlagResolver clears
                    // it on its next call for this holder.
                    holderView.loading = true
                    try {
                        ActivityExtras.setTextFromRaw(holderView.fileText, state.licenseId)
                    } catch (exception: IOException) {
                        val controller = settingsFragment.host!! as BaseActivity
                        controller.report(StateLogger.helper.wrapError(exception).state)
                        // Cleared only on failure, after the error has been reported to the host
                        // activity.
                        holderView.loading = false
                    }
                } else {
                    holderView.fileText.text = ""
                }
            }
            (state is TalrerelItem) -> {
                JsonBuilderHelper.openUrl(
                    settingsFragment.requireActivity(),
                    settingsFragment.getString(R.string.about_website_link)
                )
            }
        }
    }
}
