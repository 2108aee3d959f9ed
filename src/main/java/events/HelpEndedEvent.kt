package events

import app.dorraren.ControllerOperation

/**
 * The step by step help ended: the dialogs of the configurator that stood open are asked for
 * again, so they show over the scene.
 */
object HelpEndedEvent : (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        controller.configurationStore.tutorialState.displayed = false
        controller.dialogQueue.replayDialogs()
    }
}
