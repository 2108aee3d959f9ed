package app.home

/**
 * The load of a chooser's items: subscribes the loader, storing its result in the controller.
 */
internal typealias ItemHolder = PairedRequestAction
