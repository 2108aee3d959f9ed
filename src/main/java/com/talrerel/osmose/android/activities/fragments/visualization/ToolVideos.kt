package com.talrerel.osmose.android.activities.fragments.visualization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ServiceLocator
import app.video.VideoPlayerCallbacks
import app.visualization.PlayVideoAction
import app.visualization.VideosSectionViewHolder
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.adapters.WebViewHolder
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.videoplayer.VideoPlayer
import com.talrerel.osmose.core.model.objects.server.Video

/**
 * The videos toolbox of the configurator: the videos of the furniture whose id the arguments give
 * ("VideoListFurnitureKey"), played one at a time in the panel's player.
 */
class ToolVideos : BaseFragment<VideosSectionViewHolder>(), VideoPlayerCallbacks {

    /** The list of the videos. */
    var adapter: WebViewHolder? = null
        private set

    /** True from a video's start until its player shows. */
    private var loading = false

    /** The player shown, or null. */
    private var player: VideoPlayer? = null

    /** Whether no video is starting or playing: a tap on a video may start it. */
    val isIdle: Boolean
        get() = !loading && player == null

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun createViewContent(root: View): VideosSectionViewHolder = VideosSectionViewHolder(root)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = WebViewHolder(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateView(inflater, container, savedInstanceState, R.layout.fragment_videos)
        runOnViewReady { holder ->
            holder.videosSection.setTitle(getString(R.string.videos), false)
            val recycler = holder.findView(R.id.recycler) as RecyclerView
            recycler.layoutManager = LinearLayoutManager(requireContext())
            recycler.adapter = adapter
            val videos = videos()
            adapter!!.setVideos(videos)
            holder.showLoaded(videos.isEmpty())
        }
        return view
    }

    /** The videos of the furniture named by the arguments, among the configurations opened. */
    private fun videos(): List<Video> {
        val furnitureId = requireArguments().getLong("VideoListFurnitureKey")
        return ServiceLocator.getRouter().configurationStore.selection.project.allConfigurations()
            .map { it.furniture() }
            .firstOrNull { it != null && it.id() == furnitureId }
            ?.videos
            .orEmpty()
    }

    /** Plays [video] in the panel, unless another one is starting or playing. */
    fun playVideo(video: Video) {
        runOnViewReady(PlayVideoAction(video, this))
    }

    /** The player calls this as it leaves (its onDetach): it is then no longer the one playing. */
    override fun attachVideo(videoPlayer: VideoPlayer) {
        if (player === videoPlayer) player = null
    }

    override fun showVideo(videoPlayer: VideoPlayer) {
        player = videoPlayer
        loading = false
    }

    /** The player closes with its own fade. */
    override fun getPlaybackState(): Function0<*>? = null

    override fun release() {
        player = null
        loading = false
    }

    override fun onDestroy() {
        adapter = null
        super.onDestroy()
    }
}
