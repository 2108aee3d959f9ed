/*
 * Function object that hides the holder's search controller using the animated mode when invoked.
 */
package app.home2

import ui.AnimationMode
import app.ui.AnimationType2

internal object HomeAnimateOnceAction : (HomeViewHolder) -> Unit {
    override fun invoke(
        viewHolder: HomeViewHolder
    ) {
        viewHolder.searchController.hideAnimated(
            AnimationMode.ANIMATE
        )
    }
}
