package app.model.listing

/**
 * The side of the configurator that opens and closes its toolboxes (catalogue, configuration,
 * recap ...).
 */
interface ToolboxController
