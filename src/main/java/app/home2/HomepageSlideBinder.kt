/*
 * Binds one slide homepage into its view holder: loads the homepage photo with Glide, then lays
 * out the shortcut container for the controller's homepage style and fills it with one view per
 * shortcut. The container is anchored to two guidelines, and each style picks the horizontal
 * guide's percent plus the container's padding, size, orientation and weight sum. Without a
 * homepage, controller, photo or photo URL the photo is cleared and no shortcuts are added.
 */
package app.home2

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.home.HomeController
import app.documents.imageUrl
import app.glide.prepareRequest
import app.navigation.ClickListener
import com.bumptech.glide.Glide
import com.google.android.material.color.utilities.a_2
import com.talrerel.osmose.android.activities.fragments.home.SlideHomepageFragment
import com.talrerel.osmose.android.seguin.R
import kotlin.math.max

internal class HomepageSlideBinder(
    private val slideFragment: SlideHomepageFragment,
    private val layoutInflater: LayoutInflater,
) : (HomepageViewHolder) -> Unit {
    override operator fun invoke(viewHolder: HomepageViewHolder) {
        with(slideFragment) {
            // Cropping is enabled first, before any null check, so it holds on every path.
            viewHolder.photo.shouldCrop = true
            val homepage = homePage
            val controller = homeController
            if (homepage == null || controller == null) {
                viewHolder.photo.setImageBitmap(null)
            } else {
                val numberOfItems = homepage.shortcuts.size
                val photo = homepage.photo()
                // Everything after this check runs only inside its else branch, so a missing photo
                // or URL also skips the shortcut layout.
                if (photo == null || photo.url() == null) {
                    viewHolder.photo.setImageBitmap(null)
                } else {
                    // The background colour fills the view while Glide loads; PhotoLoadListener
                    // gets the load result.
                    viewHolder.photo.setBackgroundResource(R.color.background)
                    val url = photo.asDocument().imageUrl()
                    viewHolder.photo.set(
                        Glide.with(viewHolder.context)
                            .load(url)
                            .apply(SlideHomepageFragment.defaultGlideOptions)
                            .prepareRequest()
                            .listener(PhotoLoadListener(viewHolder)),
                    )
                    viewHolder.photo.setOnClickListener(ClickListener(9, slideFragment))
                    // These are the container's own layout params, edited in place: start and end
                    // go to the vertical guide and top and bottom to the horizontal guide,
                    // anchoring it at their crossing unless a style re-anchors it.
                    val params = viewHolder.shortcutContainer.layoutParams as ConstraintLayout.LayoutParams
                    params.startToStart = viewHolder.verticalGuide.id
                    params.endToEnd = viewHolder.verticalGuide.id
                    params.topToTop = viewHolder.horizontalGuide.id
                    params.bottomToBottom = viewHolder.horizontalGuide.id
                    val context = viewHolder.context
                    val isCompact = viewHolder.isCompact
                    // Styles other than 0, 6, 11 and 12 keep weightSum at -1, and only styles 7
                    // and 11 keep the VERTICAL default whatever isCompact is.
                    var orientation = LinearLayout.VERTICAL
                    var weightSum = -1
                    // Each branch must assign all five vals here; an ordinal with no branch throws
                    // NoWhenBranchMatchedException, so a new style needs its own branch.
                    val horizontalPercent: Float
                    val shortcutContainerWidth: Int
                    val shortcutContainerHeight: Int
                    val bottomPadding: Int
                    val topPadding: Int
                    // Layout values per homepage style, keyed by the style's ordinal
                    when ((controller as HomeController).homepageStyle.ordinal) {
                        // Example: compact with 5 shortcuts gives a WRAP_CONTENT horizontal row,
                        // weightSum max(3, 5) = 5, bottom padding from 60f and top from 0f;
                        // non-compact with 2 shortcuts gives a full-height column, weightSum 3 and
                        // padding from 40f on both sides.
                        0 -> {
                            bottomPadding = a_2.e(context, 1, if (isCompact) 60f else 40f).toInt()
                            topPadding = a_2.e(context, 1, if (isCompact) 0f else 40f).toInt()
                            // Dropping topToTop and pinning bottomToBottom to the parent docks the
                            // container on the bottom edge instead of the horizontal guide.
                            params.topToTop = ConstraintLayout.LayoutParams.UNSET
                            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            shortcutContainerHeight = if (isCompact) {
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            } else {
                                LinearLayout.LayoutParams.MATCH_PARENT
                            }
                            orientation = if (isCompact) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
                            weightSum = max(3, numberOfItems)
                            horizontalPercent = 0.5f
                            shortcutContainerWidth = LinearLayout.LayoutParams.MATCH_PARENT
                        }
                        // Styles 1, 2 with 10, and 3 share a padding-free wrap-sized row and
                        // differ only in the horizontal guide: 0.38, 0.57 or 0.7.
                        1 -> {
                            horizontalPercent = 0.38f
                            shortcutContainerWidth = LinearLayout.LayoutParams.WRAP_CONTENT
                            orientation = LinearLayout.HORIZONTAL
                            topPadding = 0
                            bottomPadding = 0
                            shortcutContainerHeight = LinearLayout.LayoutParams.WRAP_CONTENT
                        }
                        2, 10 -> {
                            horizontalPercent = 0.57f
                            shortcutContainerWidth = LinearLayout.LayoutParams.WRAP_CONTENT
                            orientation = LinearLayout.HORIZONTAL
                            topPadding = 0
                            bottomPadding = 0
                            shortcutContainerHeight = LinearLayout.LayoutParams.WRAP_CONTENT
                        }
                        3 -> {
                            horizontalPercent = 0.7f
                            shortcutContainerWidth = LinearLayout.LayoutParams.WRAP_CONTENT
                            orientation = LinearLayout.HORIZONTAL
                            topPadding = 0
                            bottomPadding = 0
                            shortcutContainerHeight = LinearLayout.LayoutParams.WRAP_CONTENT
                        }
                        // Same row as styles 1 to 3, with the guide at 0.5.
                        4, 8, 9 -> {
                            topPadding = 0
                            orientation = LinearLayout.HORIZONTAL
                            shortcutContainerWidth = LinearLayout.LayoutParams.WRAP_CONTENT
                            horizontalPercent = 0.5f
                            bottomPadding = 0
                            shortcutContainerHeight = LinearLayout.LayoutParams.WRAP_CONTENT
                        }
                        // The only style whose guide depends on isCompact: 0.5 when compact, 0.42
                        // otherwise.
                        5 -> {
                            horizontalPercent = if (isCompact) 0.5f else 0.42f
                            shortcutContainerWidth = LinearLayout.LayoutParams.WRAP_CONTENT
                            orientation = LinearLayout.HORIZONTAL
                            topPadding = 0
                            bottomPadding = 0
                            shortcutContainerHeight = LinearLayout.LayoutParams.WRAP_CONTENT
                        }
                        // Fills the parent; compact gives a row with weightSum 2, otherwise a
                        // column with weightSum 3.
                        6 -> {
                            orientation = if (isCompact) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
                            weightSum = if (isCompact) 2 else 3
                            topPadding = 0
                            bottomPadding = 0
                            horizontalPercent = 0.5f
                            shortcutContainerWidth = LinearLayout.LayoutParams.MATCH_PARENT
                            shortcutContainerHeight = LinearLayout.LayoutParams.MATCH_PARENT
                        }
                        // Full-width column with top padding from 80f, keeping weightSum -1.
                        7 -> {
                            topPadding = a_2.e(context, 1, 80f).toInt()
                            shortcutContainerWidth = LinearLayout.LayoutParams.MATCH_PARENT
                            horizontalPercent = 0.5f
                            bottomPadding = 0
                            shortcutContainerHeight = LinearLayout.LayoutParams.WRAP_CONTENT
                        }
                        // Matches style 0's non-compact layout whatever isCompact is: a full-size
                        // column docked to the bottom, padding from 40f on both sides and
                        // weightSum of at least 3.
                        11 -> {
                            bottomPadding = a_2.e(context, 1, 40f).toInt()
                            topPadding = a_2.e(context, 1, 40f).toInt()
                            params.topToTop = ConstraintLayout.LayoutParams.UNSET
                            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            weightSum = max(3, numberOfItems)
                            horizontalPercent = 0.5f
                            shortcutContainerWidth = LinearLayout.LayoutParams.MATCH_PARENT
                            shortcutContainerHeight = LinearLayout.LayoutParams.MATCH_PARENT
                        }
                        // weightSum equals the shortcut count, so 4 shortcuts give 4 and none
                        // gives 0.
                        12 -> {
                            horizontalPercent = 0.6f
                            orientation = LinearLayout.HORIZONTAL
                            topPadding = 0
                            shortcutContainerWidth = LinearLayout.LayoutParams.MATCH_PARENT
                            weightSum = numberOfItems
                            bottomPadding = 0
                            shortcutContainerHeight = LinearLayout.LayoutParams.WRAP_CONTENT
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    (viewHolder.verticalGuide.layoutParams as ConstraintLayout.LayoutParams).guidePercent = 0.5f
                    (viewHolder.horizontalGuide.layoutParams as ConstraintLayout.LayoutParams).guidePercent =
                        horizontalPercent
                    // The computed values are applied only here, after every branch has assigned
                    // them.
                    viewHolder.shortcutContainer.orientation = orientation
                    viewHolder.shortcutContainer.setPadding(0, topPadding, 0, bottomPadding)
                    viewHolder.shortcutContainer.layoutParams.width = shortcutContainerWidth
                    viewHolder.shortcutContainer.layoutParams.height = shortcutContainerHeight
                    viewHolder.shortcutContainer.weightSum = weightSum.toFloat()
                    // index runs from 0 alongside numberOfItems, so for 3 shortcuts
                    // createShortcutView gets 0, 1 and 2, each with 3, and views are appended in
                    // list order.
                    var index = 0
                    for (shortcut in homepage.shortcuts) {
                        val group = viewHolder.shortcutContainer
                        group.addView(
                            createShortcutView(
                                controller,
                                shortcut,
                                this@HomepageSlideBinder.layoutInflater,
                                viewHolder.shortcutContainer,
                                index,
                                numberOfItems,
                            ),
                        )
                        index++
                    }
                }
            }
        }
    }
}
