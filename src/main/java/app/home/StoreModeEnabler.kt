package app.home

import app.prefs.AppSettingsStore
import app.settings.ScreenSettings
import app.ui.AnimationHelper

internal class StoreModeEnabler(private val settings: SettingsController, private val enabled: Boolean) :
    Function0<Unit> {
    override fun invoke() {
        with (settings.activity!!) {
            AppSettingsStore.putBoolean(this, "STORE_MODE", enabled)
            // Enabling also marks every screen seen and sets the home video flag; disabling only
            // stores the flag.
            if (enabled) {
                ScreenSettings.setAllScreensUnseen(this, false)
                AppSettingsStore.putBoolean(this, "HOME_SCREEN_VIDEO_ID", true)
            }
            AnimationHelper.hideKeyboard(currentFocus)
        }
        // The starter is launched whether store mode was enabled or disabled.
        settings.cacheHolder.launch("StoreModeStarter", StoreModeStarter(settings))
    }
}
