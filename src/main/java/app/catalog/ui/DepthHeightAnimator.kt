/*
 * Collapses or expands the depth field's row with a height animation. Only when the views map has
 * a DEPTH entry, the animator flag picks the direction: true collapses the row and disables its
 * input, false expands it and enables it. The given listener is attached before the animation
 * starts.
 */
package app.catalog.ui

import app.ui.AnimationType
import app.ui.AnimationType2
import app.ui.ViewAnimator
import app.catalog.Dimension2
import app.catalog.ui.GridViewHolder as ContactFormViews

class DepthHeightAnimator(
    private val expanded: AnimationType2,
    private val animator: Boolean,
) : (ContactFormViews) -> Unit {
    override fun invoke(views: ContactFormViews) {
        val depth = views.map[Dimension2.DEPTH]
        if (depth != null) {
            // The input is disabled exactly while its row is collapsed.
            depth.inputLayout.isEnabled = !animator

            val animation = ViewAnimator.of(
                depth.root,
                if (animator) AnimationType.COLLAPSE_HEIGHT else AnimationType.EXPAND_HEIGHT,
            )
            // Added before start(), so the listener sees the animation from its beginning.
            animation.addListener(expanded)
            animation.start()
        }
    }
}
