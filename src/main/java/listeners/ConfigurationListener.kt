package listeners

import app.configuration.selection.LoadProgress

/** Told when a configuration (a chooser item of it) is chosen. */
interface ConfigurationListener {
    fun onConfigurationChosen(newProgress: LoadProgress)
}
