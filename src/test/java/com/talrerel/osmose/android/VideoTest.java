package com.talrerel.osmose.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.talrerel.osmose.android.activities.VideoActivity;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.videoplayer.VideoPlayer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Play the welcome video: VideoActivity puts the ExoPlayer fragment on a local file; back marks it seen and closes. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    @Test
    public void theWelcomeVideoPlaysALocalFileAndBackClosesIt() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "welcome.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[16]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
            .putExtra(VideoActivity.VIDEO_URL_KEY, video.getAbsolutePath());
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment player = activity.getSupportFragmentManager().findFragmentByTag("VideoFragmentTag");
        assertTrue(player instanceof VideoPlayer);
        assertEquals(R.id.video_background, player.getId());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
