package app.ui

/**
 * Whether the configurator may show its display (FeatureFlag.ALLOW_DISPLAY); on unless switched
 * off.
 */
object DisplayState {
    @JvmStatic
    var enabled: Boolean = true
}
