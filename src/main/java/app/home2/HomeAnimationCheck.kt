/*
 * Decides whether a back press is consumed on the home screen. The navigation panels get the first
 * chance to handle it, and the search popup gets the next. The caller's default decides only if
 * neither of them reacts.
 */
package app.home2

import ui.AnimationMode
import app.home.HomeController
import app.ui.AnimationType
import com.talrerel.osmose.android.activities.fragments.home.HomeFragment

class HomeAnimationCheck(private val fragment: HomeFragment) :
    (HomeViewHolder, () -> Boolean) -> Boolean {
    override fun invoke(holder: HomeViewHolder, defaultValue: () -> Boolean): Boolean {
        val views = holder.views
        val animated = AnimationType.ANIMATE

        return if (views
                .handleBackPress(animated)
        ) {
            true
        } else {
            if (holder
                .searchController
                .hideAnimated(AnimationMode.ANIMATE)
            ) {
                // Closing the popup also notifies the controller with a null photo point. The `!!`
                // makes a missing controller throw instead of skipping the notification.
                val controller = HomeFragment.controller(fragment)!!
                (controller as HomeController).notifyPhotoPoint(fragment, null)
                true
            } else {
                defaultValue()
            }
        }
    }
}
