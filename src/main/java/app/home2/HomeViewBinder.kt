/*
 * Binds the home controls from the home controller's primary and secondary bindings. It sizes the
 * panels, wires the overlay and bottom buttons to NavigationClickListener and attaches the pager
 * adapter. When the resource flag allows, it also animates the search button in. A binding of type
 * INVISIBLE hides and disables its button, and on phones the extra panel's weight sum follows how
 * many buttons remain.
 */
package app.home2

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.home.HomeController
import app.navigation.ClickListener
import app.search.BindingType
import app.ui.AnimationEffect
import app.ui.AnimationType
import app.ui.ViewAnimator
import com.talrerel.osmose.android.activities.fragments.home.HomeFragment
import com.talrerel.osmose.android.seguin.R

class HomeViewBinder(private val fragment: HomeFragment) : (HomeViewHolder) -> Unit {
    override fun invoke(holder: HomeViewHolder) {
        val views = holder.views
        val leftBindingType =
            (HomeFragment.controller(fragment)!! as HomeController).bindings.primaryBinding.bindingType
        val isTablet = views.isTablet
        val secondaryPanel = views.secondaryPanel
        val primaryPanel = views.primaryPanel

            // Tablets get fixed-width panels, and the primary panel uses the springboard dimension
            // when the primary binding is SPRINGBOARD. Phones stretch both panels to the parent
            // width.
            if (isTablet) {
                primaryPanel.layoutParams.width = views.resources.getDimensionPixelOffset(
                        if (leftBindingType == BindingType.SPRINGBOARD) {
                            R.dimen.home_containers_width_springboard
                        } else {
                            R.dimen.home_containers_width
                        }
                )
                secondaryPanel.layoutParams.width =
                        views.resources.getDimensionPixelOffset(R.dimen.home_containers_width)
            } else {
                primaryPanel.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                secondaryPanel.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }


        // The overlay, primary and secondary buttons all share NavigationClickListener and differ
        // only by the numbers 0, 1 and 2 passed with the holder.
        views
            .overlay
            .setOnClickListener(NavigationClickListener(holder, 0))

        // Keeps up to three pages on each side of the current page alive.
        holder.pager.pager.offscreenPageLimit = 3

        holder.pager.pager.adapter = HomeFragment.adapter(fragment)

        val hasLeft = (HomeFragment.controller(fragment)!! as HomeController)
            .bindings.primaryBinding.bindingType != BindingType.INVISIBLE
        val hasRight = (HomeFragment.controller(fragment)!! as HomeController)
            .bindings.secondaryBinding.bindingType != BindingType.INVISIBLE
        // Example: with both bindings visible the weight sum is 2; with one or none it is 1.
        if (!holder.isTablet && views.extraPanel is LinearLayout) {
            (views.extraPanel as LinearLayout).weightSum =
                (if (hasLeft && hasRight) 2 else 1).toFloat()
        }
        // A hidden binding also gets a null click listener below, so its button is GONE, disabled
        // and unwired all at once.
        views.primaryButton.isEnabled = hasLeft
        views.primaryButton.visibility =
            if (hasLeft) View.VISIBLE else View.GONE
        views.primaryButton.text =
            (HomeFragment.controller(fragment)!! as HomeController).bindings.primaryBinding.label
        views
            .primaryButton
            .setOnClickListener(
                if (hasLeft) NavigationClickListener(
                    holder,
                    1
                ) else null
            )
        views.secondaryButton.isEnabled = hasRight
        views.secondaryButton.visibility =
            if (hasRight) View.VISIBLE else View.GONE
        views.secondaryButton.text =
            (HomeFragment.controller(fragment)!! as HomeController).bindings.secondaryBinding.label
        views
            .secondaryButton
            .setOnClickListener(
                if (hasRight) NavigationClickListener(
                    holder,
                    2
                ) else null
            )

        val hasSearch = holder
            .resources
            .getBoolean(R.bool.enable_home_search_button)
        // The button is set GONE whatever the flag says; only the flag-on branch zeroes its alpha,
        // runs the entrance animations and attaches a click listener.
        holder.searchButton.visibility = View.GONE
        if (hasSearch) {
            holder.searchButton.alpha = 0f

            // TO_THE_RIGHT is applied first with no animation. The fade and the horizontal slide
            // then both start after 800 ms and run for 400 ms, so they end about 1.2 s after
            // binding.
            ViewAnimator.animate(holder.searchButton, AnimationEffect.TO_THE_RIGHT).apply {
                setAnimType(AnimationType.INSTANT)
                start()
            }
            ViewAnimator.animate(holder.searchButton, AnimationEffect.ALPHA_IN).apply {
                delay = 800L
                duration = 400L
                start()
            }
            ViewAnimator.animate(holder.searchButton, AnimationEffect.FROM_SIDE_HORIZONTAL).apply {
                delay = 800L
                duration = 400L
                interpolator = FastOutSlowInInterpolator()
                start()
            }
            // The button's word, under its placeholder, fades in with it.
            ViewAnimator.animate(holder.findView(R.id.fragment_home_search_button_word), AnimationEffect.ALPHA_IN).apply {
                delay = 800L
                duration = 400L
                start()
            }

            val activeFragment = fragment
            holder.searchButton.setOnClickListener(ClickListener(8, activeFragment))
        }
    }
}
