/*
 * Reloads the controller's configurator; the object keeps no state of its own.
 */
package app.dorraren

internal object ReloadAction : (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        controller.configurator().reload()
    }
}
