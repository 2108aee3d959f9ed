package app.visualization

/**
 * What the configurator screen still has to show once its views are made: [flag] while it waits,
 * and the tutorial view to show then ([tutoViewIsPending], null for none).
 */
class ViewInitializationState {
    @JvmField
    var flag: Boolean = false

    @JvmField
    var tutoViewIsPending: VisualizationTutoState? = null
}
