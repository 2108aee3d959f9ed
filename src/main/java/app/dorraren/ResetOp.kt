/*
 * Refreshes the given controller and does nothing else, just as DisposeOp does.
 */
package app.dorraren

internal object ResetOp : Function1<ControllerOperation, Unit> {
    override fun invoke(controller: ControllerOperation) {
        controller.refresh()
    }
}
