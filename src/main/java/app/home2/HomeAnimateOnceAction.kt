package app.home2

import app.ui.AnimationType2

/**
 * Same effect as HomeAnimateAction: an animated search-controller transition.
 */
internal object HomeAnimateOnceAction : (HomeViewHolder) -> Unit {
    override fun invoke(
        viewHolder: HomeViewHolder
    ) {
        viewHolder.searchController.animate(
            AnimationType2.ANIMATE
        )
    }
}
