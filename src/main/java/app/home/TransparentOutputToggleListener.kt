/*
 * A switch listener that saves the transparent-output choice under the key the matching reader
 * uses, then applies the screenshot settings again.
 */
package app.home

import android.widget.CompoundButton
import app.bootstrap.AppController
import app.prefs.AppSettingsStore

object TransparentOutputToggleListener : (CompoundButton, Boolean) -> Unit {
    override fun invoke(button: CompoundButton, isChecked: Boolean) {
        AppSettingsStore.writeBoolean(
            button.context,
            "SCREENSHOTATOR_OUTPUT_TRANSPARENT",
            isChecked
        )
        // This call runs only after the new value has been written.
        AppController.locator.applyScreenshotSettings()
    }
}
