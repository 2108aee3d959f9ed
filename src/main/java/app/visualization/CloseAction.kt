package app.visualization

/**
 * What a configurator title's close button does unless told otherwise: it closes the open
 * toolbox.
 */
internal object CloseAction : () -> Unit {
    override fun invoke() = HideToolbox.invoke()
}
