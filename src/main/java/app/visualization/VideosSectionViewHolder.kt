/*
 * Holds the views of a videos section, looked up lazily on first use. onViewCreated sets the
 * loading and empty texts, wraps the loading layout in a ViewHelper and binds the title view with
 * the saved state. Later, showLoaded hides the loading layout and shows the empty text only when
 * there is no video. onDestroyView clears the title view.
 */
package app.visualization

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.layouts.TalrerelFrameLayout
import showcase.BaseChooserHolder
import showcase.ViewHelper

class VideosSectionViewHolder(
    containerView: View,
) : BaseChooserHolder(containerView) {

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val loadingText = com.bumptech.glide.c_2.r(this, R.string.loading)
        // The ViewHelper is made here, so loading exists only after onViewCreated.
        loading = ViewHelper(
            containerView.findViewById<View>(R.id.item_loading_layout).apply {
                findViewById<TextView>(R.id.item_loading_text).text = loadingText
            },
        )
        emptyText.text = com.bumptech.glide.c_2.r(this, R.string.sentence_empty_generic)
        videosSection.bindViews(savedInstanceState)
    }

    /**
     * Each lazy caches its first lookup, so later calls reuse the same view object.
     */
    val videosSection by lazy { ConfiguratorTitleView(findView(R.id.fragment_videos_title)) }
    private val titleSection by lazy(RecyclerViewProvider(this))
    private val emptyText by lazy(EmptyTextViewProvider(this))
    val videosContainer by lazy {
        findView(R.id.fragment_videos_container) as TalrerelFrameLayout
    }

    /**
     * Stays null until onViewCreated runs; a showLoaded call before then skips the hide but still
     * sets the empty text's visibility.
     */
    private var loading: ViewHelper? = null

    /** The list is loaded: the loading text goes, the empty text shows only with no video. */
    fun showLoaded(empty: Boolean) {
        loading?.hide()
        emptyText.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // Only the title view is cleared here.
        videosSection.clear()
    }
}
