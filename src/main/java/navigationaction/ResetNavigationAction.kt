package navigationaction

/** Brings a chooser navigation back to its first item. */
typealias ResetNavigationAction = navigation.ResetNavigationAction
