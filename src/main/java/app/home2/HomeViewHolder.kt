/*
 * Holds the home screen's views and the controllers built over them. These are the photo pager
 * with its arrow icons, the NavigationController panels, the ItemPopup search popup and the
 * PopupArrows arrow controller. The last three are created lazily by factory functions on first
 * access. bind orients the pager, places the arrows, binds the controllers and looks up the
 * remaining views. unbind unregisters the page callback and unbinds the same controllers. The
 * lateinit fields throw if they are read before bind.
 */
package app.home2

import ui.AnimationMode
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.popup.ItemPopup
import app.popup.PopupArrows
import app.ui.AnimationType
import app.ui.ResourcesUtils
import app.ui.glideOptions
import com.bumptech.glide.request.RequestOptions
import com.talrerel.osmose.android.adapters.PagerArrowsController
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView
import showcase.BaseChooserHolder
import y5.PhotoStyle

class HomeViewHolder(root: View, private val vertical: Boolean, parent: Fragment) :
    BaseChooserHolder(root) {
    val pager: PagerArrowsController = PagerArrowsController(R.id.fragment_home_photopager, root)

    /**
     * Assigned only in bind; Java callers reach it through getBackgroundView.
     */
    lateinit var defaultBackground: TalrerelImageView
        private set

    lateinit var searchButtonContainer: View
        private set

    lateinit var searchButton: View

    /**
     * HomeLayoutApplier assigns this, and unbind unregisters it; null means no callback was
     * registered.
     */
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /** Get the views holder. */
    private val viewsHolder: Lazy<NavigationController> = lazy(ViewHolderFactory(root))

    /** Get the item popup controller. */
    private val searchControllerHolder: Lazy<ItemPopup> = lazy(PopupFactory(this, parent))

    val nextIconId = R.id.fragment_home_next_icon

    val previousIconId = R.id.fragment_home_previous_icon

    /** Get the arrows controller. */
    private val pagerControllerHolder: Lazy<PopupArrows> = lazy(SliderArrowsFactory(root, this))

    override fun bind(bundle: Bundle?) {
        // When the resource turns page arrows off, the controller's enabled flag is cleared and
        // its controls are animated out and reset.
        val isSingleTrend = !resources.getBoolean(R.bool.enable_home_page_arrows)

        pager.apply {
            pager.orientation =
                if (vertical) ViewPager2.ORIENTATION_VERTICAL else ViewPager2.ORIENTATION_HORIZONTAL
            if (isSingleTrend) {
                enabled = false
                controls?.animateAndReset(AnimationMode.ANIMATE)
            }
        }
        val nextIcon = findView(nextIconId) as TalrerelImageView
        val previousIcon = findView(previousIconId) as TalrerelImageView
        // Vertical paging keeps only the next icon, bottom-centred with a downward arrow, and
        // detaches the previous icon from its parent.
        if (vertical) {
            (nextIcon.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }.also {
                nextIcon.setImageResource(R.drawable.ic_arrow_bottom_light)
            }
            (previousIcon.parent as ViewGroup).removeView(previousIcon)
        } else {
            nextIcon.setImageResource(R.drawable.ic_arrow_right)
            previousIcon.setImageResource(R.drawable.ic_arrow_left)
            // Horizontal arrows sit at the start and end edges. On tablets they are vertically
            // centred; on phones they sit at the bottom, where HomeLayoutApplier later lifts them
            // above the buttons.
            if (isTablet) {
                (nextIcon.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                (previousIcon.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_START)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            } else {
                (nextIcon.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                (previousIcon.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_START)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
            }
        }
        // The first reads of pagerController, views and searchController here create them through
        // their lazy factories. The arrows controller is bound before it becomes the pager's
        // controls.
        pagerController.bind(bundle)
        pager.setControls(pagerController)
        defaultBackground = findView(R.id.fragment_home_default_background) as TalrerelImageView
        views.bind(bundle)
        searchController.bind(bundle)
        searchButton = findView(R.id.fragment_home_search_button)
        searchButtonContainer = findView(R.id.fragment_home_search_button_container)
    }

    /**
     * Unregisters only when a callback was stored, and clears the pager controls before unbinding
     * the controllers. The lazy instances stay cached, so a later bind reuses them.
     */
    override fun unbind() {
        val callback = pageChangeCallback
        pager.apply {
            if (callback != null) {
                pager.unregisterOnPageChangeCallback(callback)
            }
            setControls(null)
        }

        pagerController.unbind()
        views.unbind()
        searchController.unbind()
    }

    /** Get the pager arrows controller. */
    val pagerController: PopupArrows get() = pagerControllerHolder.value

    /** Get the views holder. */
    val views: NavigationController get() = viewsHolder.value

    /** Get the item popup controller. */
    val searchController: ItemPopup get() = searchControllerHolder.value

    companion object {
        /**
         * The default background view of holder, for Java callers.
         */
        @JvmStatic
        fun getBackgroundView(holder: HomeViewHolder): TalrerelImageView = holder.defaultBackground

        /**
         * Centre-crop Glide options scaled by ResourcesUtils.LOW_HEAP_MULT, shared by every
         * holder.
         */
        @JvmField
        val glideOptions: RequestOptions =
            glideOptions(PhotoStyle.CENTER_CROP).sizeMultiplier(ResourcesUtils.LOW_HEAP_MULT) as RequestOptions
    }
}
