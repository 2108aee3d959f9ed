package listeners

import app.configuration.selection.ConfigurationSelection

/**
 * Told of the configurator's selection when a project is to be made or updated from it (the
 * recap).
 */
interface RecapListener {
    fun onFurniture(selection: ConfigurationSelection)
}
