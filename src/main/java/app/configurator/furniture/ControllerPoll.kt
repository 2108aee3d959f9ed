/*
 * Attaches the controller to the service and marks it busy, then takes, clears and runs any
 * pending script, returning it or null when none waits.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

class ControllerPoll(
    private val owner: ConfigurationService,
) : (ControllerOperation) -> String? {
    override fun invoke(controllerOp: ControllerOperation): String? {
        controllerOp.attach(owner)
        owner.setBusy(true)
        val script = owner.pendingScript()
        if (script != null) {
            owner.setPendingScript(null)
            owner.runScript(script)
        }
        return script
    }
}
