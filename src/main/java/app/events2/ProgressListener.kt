package app.events2

import app.configuration.selection.LoadProgress

/** Told where the loading of a chooser item stands, each time it moves on. */
interface ProgressListener {
    fun onProgressChanged(newProgress: LoadProgress)
}
