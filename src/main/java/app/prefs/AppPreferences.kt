package app.prefs

/**
 * The settings store, under the name that the preference suppliers use.
 */
typealias AppPreferences = AppSettingsStore
