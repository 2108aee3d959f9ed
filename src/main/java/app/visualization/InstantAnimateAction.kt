/*
 * Refreshes the given controller's views using the INSTANT animation type.
 */
package app.visualization

import app.ui.AnimationType2

object InstantAnimateAction : (ToolViewController) -> Unit {
    override fun invoke(controller: ToolViewController) {
        controller.refreshViews(AnimationType2.INSTANT)
    }
}
