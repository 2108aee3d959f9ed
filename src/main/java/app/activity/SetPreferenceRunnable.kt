package app.activity

import android.widget.Toast

/**
 * Shows a message of the configurator to the user, from the UI thread; long tells whether it
 * stays long on screen. Nothing is shown once the activity is gone.
 */
class SetPreferenceRunnable(
    private val preferences: ConfiguratorPreferences,
    private val message: String,
    private val long: Boolean,
) : Runnable {
    override fun run() {
        val activity = preferences.activity ?: return
        Toast.makeText(activity, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
