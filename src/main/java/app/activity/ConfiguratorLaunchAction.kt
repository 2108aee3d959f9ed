package app.activity

/**
 * Opens the configurator's screen from the tracked activity (ActivityLauncher), by the name that
 * ConfiguratorPreferences gives it.
 */
typealias ConfiguratorLaunchAction = ActivityLauncher
