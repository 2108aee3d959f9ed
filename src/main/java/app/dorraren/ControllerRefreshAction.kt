/*
 * Defers a refresh of the given controller until invoked.
 */
package app.dorraren

class ControllerRefreshAction(
    private val controller: ControllerOperation,
) : () -> Unit {
    override fun invoke() {
        controller.refresh()
    }
}
