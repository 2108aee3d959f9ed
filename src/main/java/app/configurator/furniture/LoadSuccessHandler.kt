/*
 * When the service is loading, prints a success line with the script label and logs the load
 * success for the controller; otherwise does nothing.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

class LoadSuccessHandler(
    private val owner: ConfigurationService,
) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        if (owner.isLoading()) {
            val message = "TalrerelScripts : Successful load for" + owner.scriptLabel()
            println(message)
            owner.logLoadSuccess(controllerOp)
        }
    }
}
