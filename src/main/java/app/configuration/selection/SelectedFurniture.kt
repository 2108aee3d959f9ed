package app.configuration.selection

/**
 * What a furniture listener is told of when the user validates the project dialog: the project
 * information entered.
 */
interface SelectedFurniture
