package app.dorraren

import app.configuration.selection.ConfigurationSelection
import app.configuration.selection.ConfigurationStore

/**
 * The project opened in the configurator, as the recap and album screens read it: the selection
 * of [configurationStore], whichever one it holds now.
 */
class ConfiguratorSession(@JvmField val configurationStore: ConfigurationStore) {
    /** The selection (project and configurations) opened in the configurator. */
    val currentProjectOpened: ConfigurationSelection
        get() = configurationStore.selection
}
