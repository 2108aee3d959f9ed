/*
 * Routes a showcase tag to a home-screen action. The video tag starts the video activity when a
 * URL resolves. The catalog tag shows the home showcase with optional website and mail entries.
 * Any other tag defers to the fallback. The result is true when this handler acted, and otherwise
 * whatever the fallback returns.
 */
package app.home2

import com.bumptech.glide.resolveString
import com.talrerel.osmose.android.activities.VideoActivity
import com.talrerel.osmose.android.activities.fragments.home.HomeFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.videoplayer.VideoPlayer
import showcase.Showcase
import showcase.ShowcaseOptions

internal class HomeShowcaseHandler(
    private val fragment: HomeFragment,
    private val tag: String?
) : (HomeViewHolder, () -> Boolean) -> Boolean {
    override fun invoke(
        viewHolder: HomeViewHolder,
        otherwise: () -> Boolean
    ): Boolean {
        when (tag) {
            "HOME_SCREEN_VIDEO_ID" -> {
                val videoUrl: String? = VideoPlayer.resolveVideoUrl(
                    viewHolder.context
                )
                // With no resolvable URL, the video case falls out of the when and reaches the
                // fallback instead of returning true.
                if (videoUrl != null) {
                    VideoActivity.start(
                        activity = fragment.requireActivity(),
                        id = videoUrl
                    )
                    return true
                }
            }
            "HOME_SCREEN_CATALOG_ID" -> {
                val showcaseOptions = ShowcaseOptions()
                viewHolder.resolveString(
                    R.string.showcase_website_url
                ).also {
                    // A blank URL string leaves the website label and action unset, so the
                    // showcase gets no website entry; the mail string below is handled the same
                    // way.
                    if (!it.isBlank()) {
                        showcaseOptions.websiteLabel = viewHolder.resolveString(R.string.website)
                        showcaseOptions.websiteAction = HomeWebsiteClickAction(
                            fragment = fragment,
                            url = it
                        )
                    }
                }
                viewHolder.resolveString(
                    R.string.showcase_contact_mail
                ).also {
                    if (!it.isBlank()) {
                        showcaseOptions.mailLabel = viewHolder.resolveString(R.string.email)
                        showcaseOptions.mailAction = HomeMailClickAction(
                            mail = it
                        )
                    }
                }
                Showcase.show(
                    activity = fragment.requireActivity(),
                    menuLayout = R.layout.showcase_home,
                    actionMenuId = R.string.home,
                    helpTextId = R.string.sentence_help_home,
                    tag = "HOME_SCREEN_CATALOG_ID",
                    options = showcaseOptions
                )
                return true
            }
        }
        // Reached for unknown or null tags, and for the video tag when no URL resolves.
        return otherwise()
    }
}
