package app.configurator2

import app.dorraren.ControllerOperation
import app.configurator.actions.HideDisplayedState

/**
 * Performs HideDisplayedState on the operation and returns its Boolean result, treating a null
 * answer as false.
 */
internal object BooleanFlagReader : Function1<ControllerOperation, Boolean> {
    override operator fun invoke(op: ControllerOperation): Boolean {
        val answer = op.perform(HideDisplayedState) as Boolean?
        return answer ?: false
    }
}
