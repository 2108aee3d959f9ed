/*
 * Wraps a FragmentsShowOp in a no-argument callback, so the chosen visibility reaches the
 * presenter's runSuspended when the callback is invoked.
 */
package app.configurator2

class DeferredFragmentsToggle(
    val controller: ToolboxPresenter,
    val visible: Boolean
) : () -> Unit {
    override fun invoke() {
        controller.runSuspended(
            FragmentsShowOp(visible)
        )
    }
}
