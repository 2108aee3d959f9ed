/*
 * When invoked with a view holder, writes the saved state of its views, search controller and
 * pager into one shared bundle, in that order.
 */
package app.home2

import android.os.Bundle

internal class HomeSaveStateAction(
    private val outState: Bundle
) : (HomeViewHolder) -> Unit {
    override fun invoke(
        viewHolder: HomeViewHolder
    ) {
        with(viewHolder) {
            views.saveState(
                bundle = outState
            )
            searchController.saveState(
                bundle = outState
            )
            searchController.saveState(
                bundle = outState
            )
            pagerController.saveState(
                bundle = outState
            )
        }
    }
}
