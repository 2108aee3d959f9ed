/*
 * Applies the home layout to a bound HomeViewHolder. It registers a page-change listener and snaps
 * the panels and overlay to the stored navigation state without animation. It then raises the
 * pager content, the arrows and the search button above the taller of the two bottom buttons.
 * HomeFragment.onFirstCreate runs last, so it sees the layout already adjusted.
 */
package app.home2

import android.os.Bundle
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ui.AnimationType
import app.home2.HomeNavigationState as NavigationState
import com.google.android.material.color.utilities.a_2
import com.talrerel.osmose.android.activities.fragments.home.HomeFragment
import com.talrerel.osmose.android.seguin.R
import kotlin.math.max

class HomeLayoutApplier(private val fragment: HomeFragment, private val bundle: Bundle?) : (HomeViewHolder) -> Unit {
    override fun invoke(holder: HomeViewHolder) {
        HomePageChangeListener(fragment).let {
            holder.apply {
                // Stored on the holder so that HomeViewHolder.unbind can unregister this same
                // callback instance.
                pageChangeCallback = it

                pager.pager.registerOnPageChangeCallback(it)
            }
        }

        val views = holder.views
        // INSTANT restores the state with no transition; any state not listed leaves panels and
        // overlay untouched.
        when (views.navigationState) {
            NavigationState.DEFAULT_STATE -> {
                views.hidePrimaryPanel(AnimationType.INSTANT)
                views.hideSecondaryPanel(AnimationType.INSTANT)
                views.setOverlayVisible(AnimationType.INSTANT, false)
            }

            NavigationState.DISPLAY_PRIMARY -> {
                views.showPrimaryPanel(AnimationType.INSTANT)
                views.hideSecondaryPanel(AnimationType.INSTANT)
                views.setOverlayVisible(AnimationType.INSTANT, true)
            }

            NavigationState.DISPLAY_SECONDARY -> {
                views.showSecondaryPanel(AnimationType.INSTANT)
                views.hidePrimaryPanel(AnimationType.INSTANT)
                views.setOverlayVisible(AnimationType.INSTANT, true)
            }

            else -> {}
        }

        // Example: a 48 px primary and a 56 px secondary button give 56. Before the buttons have
        // been laid out, both heights read 0 and nothing is raised.
        val maxButtonHeight = max(views.primaryButton.height, views.secondaryButton.height)
        if (!holder.isTablet) {
            holder.pager.pager.setPadding(
                    holder.pager.pager.paddingLeft,
                    holder.pager.pager.paddingTop,
                    holder.pager.pager.paddingRight,
                    maxButtonHeight,
            )
            val arrowsMargin = a_2.e(holder.context, COMPLEX_UNIT_DIP, 6).toInt()
            holder.pagerController.apply {
                // Example: a 16 px arrows margin plus a 56 px button height puts each arrow 72 px
                // above the bottom. Icons that are missing or lack margin params are left as they
                // are.
                val margin = arrowsMargin + maxButtonHeight
                (getNextIcon()?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = margin
                (getPreviousIcon()?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = margin
            }
        }
        (holder.searchButtonContainer.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
            holder.resources.getDimensionPixelOffset(R.dimen.home_search_button_bottom_margin) + maxButtonHeight
        // The search button container margin applies on tablets too, unlike the pager padding and
        // arrow margins above.
        holder.searchController.shadowEnabled = true

        HomeFragment.onFirstCreate(fragment, bundle)
    }
}
