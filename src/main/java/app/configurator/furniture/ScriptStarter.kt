/*
 * Starts a script run on the service, ignoring the request when a script is already current, and
 * routes any failure to onError.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

/**
 * Starts the script described by [script].
 */
class ScriptStarter(
    private val controller: ConfigurationService,
    private val script: ScriptConfiguration,
    private val options: ReportOptions,
) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        if (controller.currentScript() != null) return

        try {
            val currentState = controller.lastRunState()
            // The second flag is true when there is no previous run state or the last run did not
            // complete.
            controller.prepareRun(true, currentState == null || !currentState.completed)
            controller.clearResults()
            controller.appendLog(
                ConfigurationService.logLine(
                    controller.startTime(),
                    "Starting script at",
                ),
            )
            controller.setScript(controllerOp, script)
            controller.setOptions(options)
            // setScript must come first, because currentScript() is read with !! here.
            if (controller.currentScript()!!.screenshot != null) {
                controller.controllerOp(ControllerStopper)
            }
            controller.runScript(controllerOp, options)
        } catch (e: Throwable) {
            controller.onError(controllerOp, e)
        }
    }
}
