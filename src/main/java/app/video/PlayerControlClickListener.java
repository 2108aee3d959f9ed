/*
 * One listener class serves two views, the close button and the video container, told apart by the
 * mode given at construction.
 */
package app.video;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.talrerel.osmose.android.util.videoplayer.VideoPlayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 closes the video player, any other mode toggles the player.
 */
public final class PlayerControlClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoPlayerControls controls;

    public PlayerControlClickListener(VideoPlayerControls videoPlayerControls, int mode) {
        this.mode = mode;
        this.controls = videoPlayerControls;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        VideoPlayerControls videoPlayerControls = this.controls;
        // Mode 0 closes the fragment through the controls' videoPlayer, which must be a
        // VideoPlayer at run time for the cast below.
        if (mode == 0) {
            Intrinsics.checkNotNullParameter(videoPlayerControls, "this$0");
            ((VideoPlayer) videoPlayerControls.videoPlayer).closeFragment();
            return;
        }
        Intrinsics.checkNotNullParameter(videoPlayerControls, "this$0");
        Player player = videoPlayerControls.player;
        // Before a player is set the click does nothing; otherwise it flips playWhenReady, pausing
        // a playing video or resuming a paused one.
        if (player != null) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }
}
