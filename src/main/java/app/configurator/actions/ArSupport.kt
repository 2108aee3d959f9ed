package app.configurator.actions

/**
 * What the router tells of the device's AR: whether the AR mode can be used.
 */
interface ArSupport {
    val arEnabled: Boolean
}
