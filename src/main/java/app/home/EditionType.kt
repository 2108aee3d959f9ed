package app.home

/**
 * The dialogs of the settings screen, as the dialogs that edit a setting name them.
 */
typealias EditionType = SettingsDialogAction
