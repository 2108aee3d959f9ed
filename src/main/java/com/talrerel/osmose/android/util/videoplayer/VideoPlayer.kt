/*
 * Plays one video in a fragment with an ExoPlayer whose progressive media source reads through a
 * VideoCacheFactory. onAttach finds the host callbacks, onCreate reads the VideoSource argument
 * and any saved position, and onCreateView inflates the layout and queues the surface callback.
 * Each onResume builds and prepares a player that starts at savedPosition, starts a 500 ms
 * progress timer, marks a video as playing for store mode and keeps the screen on. Each onPause
 * undoes that and releases the player, so the position survives the pause. Playback-state events
 * drive the loading view and either restart the video or close the fragment at its end.
 */
package com.talrerel.osmose.android.util.videoplayer

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.ui.AnimationType
import app.ui.ViewAnimator
import animation.showInstantly
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.video.VideoSize
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.application.Model
import network.HttpClientHolder
import app.debug.report.StateLogHelper
import store.mode.StoreModeHelper
import storemode.StoreModeState
import app.video.AttachPlayerToSurface
import app.video.AttachSurfaceCallback
import app.video.CreateBandwidthMeter
import app.video.HideVideoPlayer
import app.video.ProgressUpdateTask
import app.video.ShowSurface
import app.video.UpdateAspectRatio
import app.video.VideoCacheFactory
import app.video.VideoPlayerBase
import app.video.VideoPlayerCallbacks
import app.video.VideoPlayerControls
import app.video.VideoPlayerUtils
import app.video.VideoSource
import app.video.VideoViewHolder
import java.io.Serializable
import java.util.Timer

/**
 * Fragment playing a video with an [ExoPlayer], the streamed data going through a [VideoCacheFactory].
 */
class VideoPlayer : BaseFragment<VideoViewHolder>(), VideoPlayerBase, Player.Listener, SurfaceHolder.Callback {

    /**
     * Built on first access, which happens in onResume when a new VideoCacheFactory is created,
     * and then reused for every later cache.
     */
    private val bandwidthMeter: DefaultBandwidthMeter by lazy(CreateBandwidthMeter(this))

    private var videoInfo: VideoSource? = null
    private var host: VideoPlayerCallbacks? = null
    private var player: ExoPlayer? = null
    private var cache: VideoCacheFactory? = null
    internal var viewHolder: VideoPlayerControls? = null
    /**
     * Playback position in milliseconds, captured at release, written to the saved state, and used
     * as the seek target of the next player; it starts at 0.
     */
    private var savedPosition = 0L
    /**
     * Set when a player is built and cleared once its media source is set and prepare has run.
     */
    private var needsPrepare = false

    /** Creates the view holder of the fragment. */
    override fun createViewContent(root: View) = VideoViewHolder(root)

    /** Closes the player, with the host's close action if it gives one, else by fading the view out. */
    fun closeFragment() {
        // When the host supplies a playbackState action, that action does the closing; otherwise
        // the parent view fades out with ALPHA_OUT and HideVideoPlayer runs at the end. The host
        // is released in both branches. requireView throws if the fragment has no view.
        val playbackState = host?.playbackState
        if (playbackState != null) {
            playbackState.invoke()
            host?.release()
        } else {
            val parent = requireView().parent as ViewGroup
            val animator = ViewAnimator.triggerForView(parent, AnimationType.ALPHA_OUT)
            animator.onEnd = HideVideoPlayer(this)
            animator.start()
            host?.release()
        }
    }

    /** Releases the [player], keeping its position, and its [cache]. */
    fun releasePlayer() {
        // The position is read before release so the next onResume can seek back to it, and the
        // field is nulled so onResume knows it must build a new player.
        player?.let {
            savedPosition = it.currentPosition
            it.release()
            player = null
        }
        // The shared simple cache is released only when the factory is marked muted, and that mark
        // is reset. The reference is dropped in every case, so the next prepare creates a new
        // VideoCacheFactory.
        cache?.let {
            if (it.isMuted) {
                VideoCacheFactory.getSimpleCache(it).release()
                it.isMuted = false
            }
            cache = null
        }
    }

    /** On player error, log the video URL for better traceability, and report the error.*/
    override fun onPlayerError(error: PlaybackException) {
        // Builds, for example, "Error during video playback, url : " followed by the URI value, or
        // "Error during video playback, video was null" when no source was read.
        val report = StringBuilder(100).apply {
            append("Error during video playback, ")
            videoInfo.let {
                if (it == null) {
                    append("video was null")
                } else {
                    append("url : ")
                    append(it.uri.value)
                }
            }
        }
        // Only errors with a cause are logged and reported; an error without a cause does nothing
        // here.
        val exception = error.cause
        exception?.let {
            val state = StateLogHelper.wrapSilentError(it)
            state.logText(report.toString())
            // With a controller activity, the report is shown through
            // BaseActivity.showErrorReport; without one, it is only sent through report().
            controller.let { activity ->
                if (activity != null) {
                    (activity as BaseActivity).showErrorReport(state.report)
                } else {
                    state.report.report()
                }
            }
        }
    }

    /** Shows the loading view while buffering, and restarts or closes the video once it ended. */
    override fun onPlaybackStateChanged(playbackState: Int) {
        // ShowSurface is posted for every state, before the store-mode update and the loading-view
        // handling below.
        viewActions.post(ShowSurface(playbackState))
        // Only STATE_READY marks a video as playing. The store-mode helper is updated only when
        // isUpToDate reports it stale.
        if (playbackState == Player.STATE_READY) {
            // Tells the store mode that a video is playing
            BaseActivity.storeModeState()
            val activity = requireActivity()
            StoreModeState.isVideoPlaying = true
            val helper = StoreModeState.helper
            if (!StoreModeHelper.isUpToDate(helper, activity)) {
                StoreModeHelper.update(helper, activity, false)
            }
        }
        // Throws if the view was already destroyed, because onDestroyView nulls the holder.
        val holder = viewHolder!!
        // The remaining ExoPlayer state, STATE_BUFFERING, is the only one that shows the loading
        // view. For example, BUFFERING gives ALPHA_IN, and READY or ENDED gives ALPHA_OUT.
        val showLoading = when (playbackState) {
            Player.STATE_IDLE, Player.STATE_READY -> false
            Player.STATE_ENDED -> {
                // With auto restart, the holder's player seeks to 0 and resumes; otherwise the
                // fragment closes through closeFragment.
                if (holder.autoRestart) {
                    holder.player?.let {
                        it.seekTo(0L)
                        it.setPlayWhenReady(true)
                    }
                } else {
                    (holder.fragment as VideoPlayer).closeFragment()
                }
                false
            }
            else -> true
        }
        // The loading view is made visible at once, and the chosen animation then fades it in or
        // out.
        val loadingView = holder.loadingView
        loadingView.showInstantly()
        com.google.android.material.color.utilities.a_2.u(
            ViewAnimator.Companion,
            loadingView,
            if (showLoading) AnimationType.ALPHA_IN else AnimationType.ALPHA_OUT,
        )
    }

    /**
     * Finds the host callbacks in the context, or else in the parent fragment.
     * @param context whatever context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reset first so a host from an earlier attach is not kept when neither candidate
        // implements VideoPlayerCallbacks.
        host = null
        // The context takes precedence over the parent fragment, and showVideo is called only when
        // one of them was found.
        if (context is VideoPlayerCallbacks) {
            host = context
        } else {
            val parent = parentFragment
            if (parent is VideoPlayerCallbacks) {
                host = parent
            }
        }
        host?.showVideo(this)
    }

    /** Read arguments of the fragment: video to play. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // From API 33 the typed getSerializable overload is used, and older versions fall back to
        // the untyped call with a cast.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
            args.getSerializable("VideoFragmentVideoKey", VideoSource::class.java)
        } else {
            args.getSerializable("VideoFragmentVideoKey") as VideoSource?
        }
        // A missing video argument fails fast with IllegalStateException, so videoInfo is set for
        // the rest of the lifecycle.
        if (serializable == null) {
            throw IllegalStateException("Could not retrieve VideoFragmentVideoKey serializable value.")
        }
        videoInfo = serializable as VideoSource

        // The position is restored only on re-creation; a fresh fragment starts at 0.
        savedInstanceState?.let {
            savedPosition = it.getLong("VideoFragmentSavedPositionKey", 0L)
        }
    }

    /**
     * Create the view for this fragment, making its container visible.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A null container throws. The container is made visible because the video is shown inside
        // it.
        val parent = container!!
        if (parent.visibility != View.VISIBLE) {
            parent.visibility = View.VISIBLE
        }
        // Surface attachment is deferred until the view is ready.
        return inflateView(inflater, parent, savedInstanceState, R.layout.video_fragment)
            .also { runOnViewReady(AttachSurfaceCallback(this)) }
    }

    override fun onDestroy() {
        // Releases the player and cache before the fragment's own teardown.
        releasePlayer()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewHolder = null
    }

    override fun onDetach() {
        // The host is told through attachVideo before the reference and the cache are dropped.
        host?.attachVideo(this)
        host = null
        cache = null
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // In store mode the keep-screen-on flag stays set after pause.
        if (!Model.controller().isStoreModeEnabled()) {
            requireActivity()
                .window
                .clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Requires the timer started by onResume. It is cancelled, purged of queued tasks and
        // nulled so the next onResume can create a new one.
        val holder = viewHolder!!
        holder.progressTimer!!.cancel()
        holder.progressTimer!!.purge()
        holder.progressTimer = null
        // Saves the position that the next onResume seeks to.
        releasePlayer()
        // Tells the store mode that no video is playing anymore
        BaseActivity.storeModeState()
        val activity = requireActivity()
        StoreModeState.isVideoPlaying = false
        val helper = StoreModeState.helper
        if (!StoreModeHelper.isUpToDate(helper, activity)) {
            StoreModeHelper.update(helper, activity, false)
        }
    }

    /** Creates and prepares the player if needed, then starts the progress timer. */
    override fun onResume() {
        super.onResume()
        // Tells the store mode that a video is playing
        BaseActivity.storeModeState()
        val activity = requireActivity()
        StoreModeState.isVideoPlaying = true
        val helper = StoreModeState.helper
        if (!StoreModeHelper.isUpToDate(helper, activity)) {
            StoreModeHelper.update(helper, activity, false)
        }
        requireActivity()
            .window
            .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A player exists only between onResume and the next release, so a new one is normally
        // built here after each pause.
        val currentPlayer = player
        if (currentPlayer == null) {
            // The load control buffers at least 20000 ms and at most 60000 ms. It needs 10000 ms
            // buffered to start playing, and again after a rebuffer. A target of -1 bytes lets
            // ExoPlayer size the buffer from the selected tracks. Because time is not prioritized
            // over size, the byte target may stop buffering before the minimum duration is
            // reached.
            val newPlayer = currentPlayer ?: ExoPlayer.Builder(requireContext())
                .setLoadControl(
                    DefaultLoadControl.Builder()
                        .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                        .setBufferDurationsMs(
                            20000,
                            60000,
                            10000,
                            10000,
                        )
                        .setTargetBufferBytes(-1)
                        .setPrioritizeTimeOverSizeThresholds(false)
                        .build(),
                )
                .build()
                .also {
                    // The seek to savedPosition happens before the media source is set, so the
                    // prepared video starts where the last player stopped.
                    it.addListener(this)
                    (it as BasePlayer).seekTo(it.currentMediaItemIndex, savedPosition)
                    needsPrepare = true
                    viewHolder!!.player = it
                }
            player = player ?: newPlayer
            if (needsPrepare) {
                // A cache kept from before is reused; otherwise a new factory is built with the
                // shared bandwidth meter.
                val videoCache = cache ?: VideoCacheFactory(requireContext(), bandwidthMeter)
                cache = videoCache
                newPlayer
                    .setMediaSource(
                        ProgressiveMediaSource.Factory(
                            videoCache,
                            DefaultExtractorsFactory(),
                        ).createMediaSource(MediaItem.fromUri(videoInfo!!.uri.value)),
                    )
                newPlayer
                    .prepare()
                needsPrepare = false
            }
            // The player is attached to the surface through the view's action queue.
            viewActions.post(AttachPlayerToSurface(newPlayer))
        }
        // An explicit VideoFragmentAutoRestartKey argument wins. Without it, auto restart is on
        // when the video_auto_restart resource is true or store mode is enabled.
        viewHolder!!.autoRestart = requireArguments().run {
            if (containsKey("VideoFragmentAutoRestartKey")) {
                getBoolean("VideoFragmentAutoRestartKey")
            } else {
                resources.getBoolean(R.bool.video_auto_restart) ||
                    Model.controller().isStoreModeEnabled()
            }
        }
        val holder = viewHolder!!
        // The progress task first runs immediately and then every 500 ms until onPause cancels it.
        holder.progressTimer = Timer().apply {
            schedule(ProgressUpdateTask(holder), 0, 500)
        }
        val video = videoInfo
        // When mediaItem.value is false and HttpClientHolder reports no connection, a long toast
        // shows the no_connection_for_video text; playback is still attempted.
        if (video != null && !video.mediaItem.value) {
            if (!HttpClientHolder.isAvailable(requireContext())) {
                Toast.makeText(
                    context,
                    com.bumptech.glide.c_2.p(this, R.string.no_connection_for_video),
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the position captured at the last release, which onCreate reads back under the
        // same key.
        outState.putLong("VideoFragmentSavedPositionKey", savedPosition)
    }

    /**
     * Forwards the new video size to the view.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // The size change is posted to the view as an aspect-ratio update.
        viewActions.post(UpdateAspectRatio(videoSize))
    }

    /**
     * This callback does nothing; among player events, only errors, playback state and video size
     * are handled above.
     */
    override fun onPlaybackParametersChanged(parameters: PlaybackParameters) {}

    /**
     * Both helpers only delegate to VideoPlayerUtils with the same arguments.
     */
    companion object {
        /** Shows the player of this video in the container (see [VideoPlayerUtils.showVideoPlayer]). */
        fun showVideoPlayer(fragmentManager: FragmentManager, container: View, videoUrl: String, autoRestart: Boolean? = null) =
            VideoPlayerUtils.showVideoPlayer(fragmentManager, container, videoUrl, autoRestart)

        /** The URL of the welcome video, or null when there is none (see [VideoPlayerUtils.resolveVideoUrl]). */
        fun resolveVideoUrl(context: Context): String? = VideoPlayerUtils.resolveVideoUrl(context)
    }

    /**
     * The SurfaceHolder callbacks and the remaining Player.Listener callbacks below all have empty
     * bodies.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    override fun surfaceCreated(holder: SurfaceHolder) {}
    override fun surfaceDestroyed(holder: SurfaceHolder) {}
    override fun onDeviceVolumeChanged(value: Int, flag: Boolean) {}
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
    override fun onRepeatModeChanged(value: Int) {}
    override fun onIsLoadingChanged(flag: Boolean) {}
    override fun onPlaybackSuppressionReasonChanged(value: Int) {}
    override fun onAudioSessionIdChanged(value: Int) {}
    override fun onRenderedFirstFrame() {}
    override fun onMediaItemTransition(item: MediaItem?, reason: Int) {}
    fun O0(list: List<*>) {}
    fun R0(value: Int, flag: Boolean) {}
    override fun onTracksChanged(tracks: Tracks) {}
    override fun onIsPlayingChanged(flag: Boolean) {}
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
    override fun onAvailableCommandsChanged(commands: Player.Commands) {}
    override fun onShuffleModeEnabledChanged(flag: Boolean) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    fun b0(value: Int, flag: Boolean) {}
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    override fun onDeviceInfoChanged(info: DeviceInfo) {}
    fun l() {}
    override fun onCues(group: CueGroup) {}
    override fun onMediaMetadataChanged(metadata: MediaMetadata) {}
    override fun onMetadata(metadata: Metadata) {}
    override fun onSkipSilenceEnabledChanged(flag: Boolean) {}
    override fun onLoadingChanged(flag: Boolean) {}
    fun w0(events: Player.Events) {}
}
