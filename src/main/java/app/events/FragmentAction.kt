package app.events

import app.dorraren.ControllerOperation
import app.events2.UserAction

/**
 * An answer of the configurator's dialogs, run against the main controller as the user action of
 * the same name.
 */
enum class FragmentAction(private val action: UserAction) : (ControllerOperation) -> Unit {
    PROJECT_SAVING_DENIED(UserAction.PROJECT_SAVING_DENIED),
    PROJECT_CREATE(UserAction.PROJECT_CREATE);

    override fun invoke(controller: ControllerOperation) {
        controller.onAction(action)
    }
}
