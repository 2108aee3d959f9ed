/*
 * Scheduled on a java.util.Timer, each run hands a ProgressUpdateAction to the controls' fragment
 * through postOrInvoke instead of touching views from the timer's background thread.
 */
package app.video;

import com.talrerel.osmose.android.activities.fragments.BaseFragment;
import com.talrerel.osmose.android.util.videoplayer.VideoPlayer;

import java.util.TimerTask;

/**
 * Timer task that posts a progress update through the video player.
 */
public final class ProgressUpdateTask extends TimerTask {
    public final VideoPlayerControls controls;

    public ProgressUpdateTask(VideoPlayerControls videoPlayerControls) {
        this.controls = videoPlayerControls;
    }

    @Override
    public final void run() {
        VideoPlayerControls controls = this.controls;
        // The cast requires the controls' videoPlayer to be a VideoPlayer.
        BaseFragment fragment = (VideoPlayer) VideoPlayerControls.getVideoPlayer(controls);
        fragment.postOrInvoke(new ProgressUpdateAction(controls), null);
    }
}
