/*
 * Schedules a deferred presenter refresh, then updates the album from the given context, in that
 * order.
 */
package app.configurator2

import app.dorraren.ControllerOperation

internal class RefreshToolboxAction(
    private val controller: ToolboxPresenter
) : (ControllerOperation) -> Unit {
    override fun invoke(context: ControllerOperation) {
        controller.refreshLater()
        controller.updateAlbum(context)
    }
}
