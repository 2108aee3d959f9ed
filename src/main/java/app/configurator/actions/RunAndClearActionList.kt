/*
 * Runs each action in list order, then empties the caller's list.
 */
package app.configurator.actions

internal class RunAndClearActionList(private val actions: ArrayList<() -> Unit>) : () -> Unit {
    override fun invoke() {
        actions.forEach { it.invoke() }
        actions.clear()
    }
}
