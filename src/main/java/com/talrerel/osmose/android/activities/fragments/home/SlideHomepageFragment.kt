/*
 * Builds one homepage slide and the views for its shortcuts. On attach it takes the HomeController
 * from the host activity and starts a catalog load. onCreateView inflates the homepage layout,
 * binds it, and hands the remaining binding to a HomepageSlideBinder once the view is ready.
 * createShortcutView turns one HomePageShortcut into a view. It picks the layout and sizes from
 * the controller's homepageStyle, then sets up a click listener, a Glide-loaded photo, a title and
 * a subtitle on whichever of those child views the chosen layout contains. The homeController
 * field is non-null only between onAttach and onDetach.
 */
package com.talrerel.osmose.android.activities.fragments.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.documents.urlOf
import app.home2.HomepageProvider as HHomepageProvider
import app.home2.HomepageSlideBinder
import app.home2.HomepageViewHolder
import app.home2.ShortcutClickListener
import app.imaging.GlideOptions
import app.imaging.GlideRequestOptions
import y5.PhotoStyle
import app.home.HomeController
import app.search.Screen
import app.search.ShopBrand
import app.ui.PhotoDefaults
import app.ui.glideOptions
import com.bumptech.glide.Glide
import com.google.android.material.color.utilities.a_2
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView
import com.talrerel.osmose.core.model.objects.server.HomePage
import com.talrerel.osmose.core.model.objects.server.HomePageShortcut
import com.talrerel.osmose.core.model.objects.server.Photo

class SlideHomepageFragment : BaseFragment<HomepageViewHolder>() {
    companion object {
        /**
         * Center-crop options scaled by 0.75 that fall back to the default placeholder when a load
         * fails.
         */
        internal val defaultGlideOptions: GlideRequestOptions = glideOptions(PhotoStyle.CENTER_CROP)
            .sizeMultiplier(0.75f)
            .error(PhotoDefaults.placeholderRes)

        /**
         * Glide options for each photo style.
         */
        private val GLIDE_OPTIONS = HashMap<PhotoStyle, GlideOptions>().apply {
            // Holds one entry per PhotoStyle value, so the non-null assertion at lookup in
            // createShortcutView holds for any non-null style.
            PhotoStyle.values().forEach { photoStyle ->
                put(photoStyle, glideOptions(photoStyle).placeholder(PhotoDefaults.placeholderRes))
            }
        }
    }

    @JvmField
    internal var homeController: HomeController? = null

    /**
     * Resolved on first access by invoking a HomepageProvider built on this fragment, then kept.
     * The assertion throws if the provider yields null.
     */
    internal val homePage: HomePage by lazy { HHomepageProvider(this)()!! }

    /**
     * Returns a view inflated without being attached, for the shortcut at position index among
     * shortcutCount shortcuts. Its size and child views depend on the brand style.
     */
    internal fun createShortcutView(
        homeController: HomeController,
        shortcut: HomePageShortcut,
        inflater: LayoutInflater,
        container: ViewGroup,
        index: Int,
        shortcutCount: Int
    ): View {
        val context = container.context
        val style: ShopBrand = homeController.homepageStyle
        // Default layout for brands whose branch does not replace it. Every branch assigns width
        // and height; the nullable overrides stay null unless a branch sets them.
        @LayoutRes var layout = R.layout.item_homepage_shortcut_image_only
        var width: Int
        var height: Int
        var photoOverridenHeight: Int? = null
        var photoOverridenWidth: Int? = null
        var titleWidth: Int? = null
        // Non-zero wraps the title in underline tags. Only the small Maisons du Monde layout sets
        // it.
        var underline = 0

        when (style) {
            ShopBrand.BOBOCHIC -> {
                width = a_2.e(context, 1, if (isTablet) 400 else 280).toInt()
                // Integer half of the width gives a 2:1 tile. For example, if the call returns
                // 561, the height is 280.
                height = width / 2
            }
            ShopBrand.POLDEM_NOEME -> {
                height = a_2.e(context, 1, if (isTablet) 180 else 140).toInt()
                width = height
            }
            ShopBrand.LUIS_SILVA -> {
                photoOverridenHeight = a_2.e(context, 1, if (isLandscape) 220 else 150).toInt()
                // Both orientations use the same layout. Landscape uses width 0 and height -2,
                // which equals WRAP_CONTENT. Portrait uses a fixed width and height 0.
                if (isLandscape) {
                    width = 0
                    height = -2
                    layout = R.layout.item_homepage_shortcut_luissilva
                } else {
                    width = a_2.e(context, 1, 280).toInt()
                    height = 0
                    layout = R.layout.item_homepage_shortcut_luissilva
                }
            }
            ShopBrand.HIGHPOINT -> {
                height = a_2.e(context, 1, if (isTablet) 160 else 140).toInt()
                width = height * 2
            }
            ShopBrand.CUIR_CENTER -> {
                height = a_2.e(context, 1, if (isTablet) 180 else 140).toInt()
                width = height
            }
            ShopBrand.GAUTIER -> {
                height = a_2.e(context, 1, if (isTablet) 140 else 120).toInt()
                width = height * 2
            }
            ShopBrand.MECAZZA -> {
                height = a_2.e(context, 1, if (isTablet) 220 else 180).toInt()
                width = height
            }
            ShopBrand.CLASSIC -> {
                // Zero on one axis and wrap-content on the other, with the two swapped between
                // landscape and portrait.
                width = if (isLandscape) 0 else WRAP_CONTENT
                height = if (isLandscape) WRAP_CONTENT else 0
                photoOverridenHeight = resources.getDimensionPixelOffset(R.dimen.home_homepage_shortcut_photo_size)
                // More than four shortcuts on a tablet, or more than three on a phone, shrinks the
                // photo to 70%. For example, a 100px dimension with 5 shortcuts on a tablet
                // becomes 70.
                val needsLessPhotoSize = (isTablet && shortcutCount > 4) || (!isTablet && shortcutCount > 3)
                photoOverridenHeight = (photoOverridenHeight * (if (needsLessPhotoSize) 0.7f else 1f)).toInt()
                val useWideShortcuts: Boolean = resources.getBoolean(R.bool.use_wide_home_shortcuts)
                titleWidth = resources.getDimensionPixelOffset(R.dimen.home_homepage_shortcut_width)
                // Wide shortcuts widen the title by half, truncated: 101px becomes 151.
                titleWidth = if (useWideShortcuts) {
                    (titleWidth * 1.5).toInt()
                } else titleWidth
                if (isLandscape) {
                    // In landscape the title is capped at an equal share of the width left after
                    // shortcutCount + 1 margins. With x = 1080, a margin of 40 and 4 shortcuts:
                    // (1080 - 200) / 4 = 220. shortcutCount must be positive here because it is a
                    // divisor.
                    val size = com.bumptech.glide.e.h0(requireActivity())
                    val margin = a_2.e(context, 1, 16).toInt()
                    val remaining = size.x - (shortcutCount + 1) * margin
                    titleWidth = titleWidth.coerceAtMost(remaining / shortcutCount)
                }
                layout = R.layout.item_homepage_shortcut
            }
            ShopBrand.STORY -> {
                photoOverridenHeight = resources.getDimensionPixelOffset(R.dimen.home_homepage_shortcut_photo_size)
                // The photo width override applies only in portrait; landscape keeps the layout's
                // own photo width. The title is always widened by half.
                photoOverridenWidth = if (isLandscape) {
                    null
                } else resources.getDimensionPixelOffset(R.dimen.home_homepage_shortcut_photo_size_wider)
                titleWidth = resources.getDimensionPixelOffset(R.dimen.home_homepage_shortcut_width)
                titleWidth = (titleWidth * 1.5).toInt()
                layout = R.layout.item_homepage_shortcut_no_background
                width = WRAP_CONTENT
                height = 0
            }
            ShopBrand.MAISONS_DU_MONDE -> {
                height = WRAP_CONTENT
                width = WRAP_CONTENT
                // The first shortcut gets the big layout with no underline. Every later one gets
                // the small layout and is underlined.
                if (index == 0) {
                    layout = R.layout.item_homepage_shortcut_maisonsdumonde_big
                    underline = 0
                } else {
                    layout = R.layout.item_homepage_shortcut_maisonsdumonde_small
                    underline = 1
                }
            }
            ShopBrand.STRESSLESS -> {
                width = 0
                height = WRAP_CONTENT
                layout = R.layout.item_homepage_shortcut_stressless
            }
            ShopBrand.ROCHE_BOBOIS -> {
                height = a_2.e(context, 1, if (isTablet) 180 else 140).toInt()
                width = height
            }
            ShopBrand.LES_JARDINS -> {
                height = WRAP_CONTENT
                width = WRAP_CONTENT
                layout = R.layout.item_homepage_shortcut_lesjardins
            }
        }
        // Inflating against container without attaching gives the view layout params of the
        // container's type. Those params are then overwritten with the computed size.
        val shortcutView: View = inflater.inflate(layout, container, false)
        shortcutView.layoutParams.height = height
        shortcutView.layoutParams.width = width
        val photoView: TalrerelImageView? =
            shortcutView.findViewById(R.id.item_homepage_shortcut_photo)
        val titleView: TextView? = shortcutView.findViewById(R.id.item_homepage_shortcut_title)
        val subtitleView: TextView? = shortcutView.findViewById(R.id.item_homepage_shortcut_subtitle)
        val shortcutHolder: View? = shortcutView.findViewById(R.id.item_homepage_shortcut_layout)
        // Layouts without a holder make the whole view clickable with flag 1. Otherwise only the
        // holder is clickable, with flag 0, and its background is removed when the resource flag
        // disables shortcut backgrounds.
        if (shortcutHolder == null) {
            shortcutView.setOnClickListener(ShortcutClickListener(this, shortcut, 1))
        } else {
            val enableShortcutBackground =
                context.resources.getBoolean(R.bool.enable_home_shortcut_background)
            if (!enableShortcutBackground) {
                shortcutHolder.background = null
            }
            shortcutHolder.setOnClickListener(ShortcutClickListener(this, shortcut, 0))
        }
        // Each child view is set up only if the chosen layout contains it. Sizes computed for a
        // view the layout lacks are dropped.
        if (photoView != null) {
            if (photoOverridenHeight != null) {
                photoView.layoutParams.height = photoOverridenHeight
            }
            if (photoOverridenWidth != null) {
                photoView.layoutParams.width = photoOverridenWidth
            }
            val shortcutPhoto: Photo? = shortcut.photo()
            // A shortcut with no photo, or a photo with no URL, hides the photo view. Otherwise
            // Glide loads the document URL with the options for the shortcut's photo style.
            if (shortcutPhoto != null && shortcutPhoto.url() != null) {
                photoView.set(
                    Glide.with(this)
                        .load(shortcutPhoto.asDocument().urlOf())
                        .apply(GLIDE_OPTIONS[shortcut.photoStyle]!!)
                )
            } else {
                photoView.visibility = GONE
            }
        }
        if (titleView != null) {
            if (titleWidth != null) {
                titleView.layoutParams.width = titleWidth
            }
            // An empty title hides the view. Otherwise the text is set, wrapped in u tags when
            // underline is non-zero.
            val titleBuilder = StringBuilder(shortcut.title)
            if (titleBuilder.isEmpty()) {
                titleView.visibility = GONE
            } else {
                if (underline != 0) {
                    titleBuilder.insert(0, "<u>").append("</u>")
                }
                titleView.text = titleBuilder.toString()
            }
        }
        // The subtitle view is optional; when it is present, an empty subtitle hides it.
        if (subtitleView == null) {
            return shortcutView
        }
        val subtitleText = shortcut.subtitle
        if (subtitleText.isEmpty()) {
            subtitleView.visibility = GONE
        } else {
            subtitleView.text = subtitleText
        }
        return shortcutView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BaseActivity whose HOME controller is a HomeController, or the casts
        // throw. The catalog load starts with a null argument as soon as the fragment attaches.
        val homeController = (hostActivity!! as BaseActivity).otherController(Screen.HOME) as HomeController
        this.homeController = homeController
        homeController.loadCatalog(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_homepage, container, false)
        bindView(view, savedInstanceState)
        // The holder is bound inline, while the slide binder is queued through runOnViewReady.
        runOnViewReady(HomepageSlideBinder(this, inflater))
        return view
    }

    override fun onDetach() {
        // Cleared before super.onDetach, so the fragment keeps no controller reference after
        // detaching.
        homeController = null
        super.onDetach()
    }

    override fun createViewContent(root: View): HomepageViewHolder {
        return HomepageViewHolder(root)
    }
}
