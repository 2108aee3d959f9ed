/*
 * Moves the home pager to the slide stored in the controller's bindings. When focus is to be
 * given, it first runs an animated back-press on the views.
 */
package app.home2

import app.home.HomeController
import app.ui.AnimationType2
import com.talrerel.osmose.android.activities.fragments.home.HomeFragment

internal class HomeSlidesUpdateAction(
    private val focusMode: FocusMode,
    private val fragment: HomeFragment
) : (HomeViewHolder) -> Unit {
    override fun invoke(
        viewHolder: HomeViewHolder
    ) {
        if (focusMode == FocusMode.GIVE_FOCUS) {
            viewHolder.views.handleBackPress(
                AnimationType2.ANIMATE
            )
        }
        // Both the controller and the adapter are required here; a null from either one throws.
        val controller = HomeFragment.controller(fragment)!!
        controller.bindings.homeSlide?.let { current ->
            viewHolder.pager.pager.setCurrentItem(
                HomeFragment.adapter(fragment)!!.items.indexOf(current)
            )
            return
        }
    }
}
