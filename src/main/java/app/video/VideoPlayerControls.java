/*
 * Wires a video view's close button, tap area, loading view and seek bar to a player fragment and
 * an ExoPlayer. The player field is not set by the constructor and stays null until assigned;
 * while it is null, clicks on the tap area and progress updates do nothing. updateProgress maps
 * playback and buffering onto a 0 to 1000 seek bar and skips while userSeeking is set.
 */
package app.video;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.videoplayer.VideoPlayer;

import app.ui.items.SeekBarListener;

import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerControls {
    static {
        new VideoPlayerControlsCompanion(null);
    }

    public final View loadingView;
    public ExoPlayer player;
    public boolean ready;
    public final SeekBar seekBar;
    public Timer progressTimer;
    public boolean userSeeking;
    public final VideoPlayerBase videoPlayer;

    public VideoPlayerControls(View view, VideoPlayer externalListener) {
        Intrinsics.checkNotNullParameter(view, "videoView");
        Intrinsics.checkNotNullParameter(externalListener, "externalListener");
        this.videoPlayer = externalListener;
        view.findViewById(R.id.video_fragment_close).setOnClickListener(new PlayerControlClickListener(this, 0));
        // Mode 0 closes the player and mode 1 toggles play and pause; see
        // PlayerControlClickListener.
        view.findViewById(R.id.video_fragment_video_container).setOnClickListener(new PlayerControlClickListener(this, 1));
        View loadingView = view.findViewById(R.id.video_fragment_loadingview);
        Intrinsics.checkNotNullExpressionValue(loadingView, "videoView.findViewById(R\u2026deo_fragment_loadingview)");
        this.loadingView = loadingView;
        this.seekBar = (SeekBar) view.findViewById(R.id.video_fragment_seekbar);
        Intrinsics.checkNotNull(this.seekBar);
        // A maximum of 1000 gives progress in thousandths of the video, so 250 is a quarter.
        this.seekBar.setMax(1000);
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(1, this));
    }

    /**
     * Updates the seek bar from the player unless the user is seeking.
     */
    /** Updates the seek bar from the player (see the static form). */
    public final void updateProgress() {
        updateProgress(this);
    }

    public static final void updateProgress(VideoPlayerControls controls) {
        // Skipping while the user drags keeps timer updates from moving the thumb under their
        // finger.
        if (!controls.userSeeking) {
            Player player = controls.player;
            if (player != null) {
                ProgressBar progressBar = controls.seekBar;
                if (progressBar != null) {
                    // The check avoids dividing by zero and skips ExoPlayer's negative
                    // unknown-duration value; position 30000 of 120000 gives 30000 × 1000 / 120000
                    // = 250. Multiplying in long before the int cast avoids int overflow.
                    if (player.getDuration() > 0L) {
                        progressBar.setProgress((int) (player.getCurrentPosition() * 1000L / player.getDuration()));
                    }
                    // A buffered percentage of 0 to 100, multiplied by 10, fits the same 0 to 1000
                    // range, so 45 becomes 450.
                    progressBar.setSecondaryProgress(player.getBufferedPercentage() * 10);
                }
            }
        }
    }

    /** Whether the video starts again once it ended (else the player closes). */
    public final boolean getAutoRestart() {
        // These two accessors read and write the ready field.
        return ready;
    }

    public final void setAutoRestart(boolean autoRestart) {
        ready = autoRestart;
    }

    /** The fragment playing the video. */
    public final VideoPlayerBase getFragment() {
        return videoPlayer;
    }

    public static final VideoPlayerBase getVideoPlayer(VideoPlayerControls controls) {
        return controls.videoPlayer;
    }

    public static final ExoPlayer getPlayer(VideoPlayerControls controls) {
        return controls.player;
    }

    public static final void setUserSeeking(VideoPlayerControls controls, boolean userSeeking) {
        controls.userSeeking = userSeeking;
    }
}
