package app.configurator.actions

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.enums.application.Strings
import io.reactivex.rxjava3.functions.Consumer

/**
 * Error handler of a configuration reload (the room configuration, [kind] 2): the load ends and
 * the user is told.
 */
internal class ActionCallable(
    private val model: ConfiguratorModel,
    private val controller: ControllerOperation,
    private val kind: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        model.handleModelError(controller, error, Strings.ERROR_ON_MODEL)
    }
}
