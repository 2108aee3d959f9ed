/*
 * Animates the drawer's content buttons in from the side, setting the given AnimationType2 before
 * the animation starts.
 */
package app.navigation

import app.ui.AnimationType
import app.ui.AnimationType2
import app.ui.ViewAnimator

internal class OverlayAttachAction(
    private val owner: DrawerManager,
    private val callback: AnimationType2
) : () -> Unit {
    override fun invoke() {
        ViewAnimator.animate(owner.drawerViews.contentButtons, AnimationType.FROM_SIDE_HORIZONTAL)
            .also { it.setAnimType(callback) }
            .start()
    }
}
