package controller

/** The state of a chooser controller: its section, targets, selected items and view flags. */
typealias ChooserControllerState = app.search.ShadeConfigurationState
