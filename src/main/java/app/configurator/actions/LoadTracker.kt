package app.configurator.actions

/** Tells whether [model] is loading its data or parts (no move nor transform is tried meanwhile). */
class LoadTracker(private val model: ConfiguratorModel) {
    fun isOperationInProgress(): Boolean = model.dataLoadState.isOperationInProgress
}
