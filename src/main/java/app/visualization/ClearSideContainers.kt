/*
 * Clears the views still animating out of the controller's left and right containers.
 */
package app.visualization

internal object ClearSideContainers : (ToolViewController) -> Unit {
    override fun invoke(controller: ToolViewController) {
        controller.leftContainer.clearDisappearingChildren()
        controller.rightContainer.clearDisappearingChildren()
    }
}
