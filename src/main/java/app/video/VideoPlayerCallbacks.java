/*
 * Operations run against a VideoPlayer, plus release and a Function0 giving the playback state.
 */
package app.video;

import com.talrerel.osmose.android.util.videoplayer.VideoPlayer;

import kotlin.jvm.functions.Function0;

public interface VideoPlayerCallbacks {
    void attachVideo(VideoPlayer videoPlayer);

    Function0 getPlaybackState();

    void release();

    void showVideo(VideoPlayer videoPlayer);
}
