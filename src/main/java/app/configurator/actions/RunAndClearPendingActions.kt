/*
 * Runs every pending action in order, then clears the list; if an action throws, the list is left
 * uncleared.
 */
package app.configurator.actions

internal class RunAndClearPendingActions(private val actions: ArrayList<() -> Unit>) : () -> Unit {
    override fun invoke() {
        actions.forEach { it.invoke() }
        actions.clear()
    }
}
