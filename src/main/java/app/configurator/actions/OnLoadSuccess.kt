package app.configurator.actions

import io.reactivex.rxjava3.functions.Consumer

/**
 * The configurator's load succeeded: the actions waiting for it run once and are dropped, then
 * [afterAction] runs.
 */
internal class OnLoadSuccess(
    private val actions: ArrayList<() -> Unit>,
    private val afterAction: () -> Unit
) : Consumer<Any> {
    override fun accept(result: Any) {
        RunAndClearActionList(actions).invoke()
        afterAction()
    }
}
