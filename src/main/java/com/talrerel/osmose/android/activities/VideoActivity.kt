/*
 * Plays a video full screen from a URL passed as an intent extra. Among the VideoPlayerCallbacks,
 * only release does work; the others return null or Unit. Back calls release, which marks the
 * welcome-video screen as seen, finishes the activity and fades out, mirroring the fade used by
 * start().
 */
package com.talrerel.osmose.android.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.settings.ScreenSettings
import app.video.VideoPlayerCallbacks
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.videoplayer.VideoPlayer

class VideoActivity : AppCompatActivity(), VideoPlayerCallbacks {
  /**
   * The player is shown directly in onCreate, so these hooks have nothing to attach or restore.
   */
  public override fun getPlaybackState(): (() -> Any)? = null

  public override fun attachVideo(videoPlayer: VideoPlayer) = Unit

  public override fun showVideo(videoPlayer: VideoPlayer) = Unit

  /**
   * Back does not call super, and release finishes the activity instead, so the seen mark is
   * recorded on every exit by back.
   */
  public override fun onBackPressed() = release()

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.video_activity)
    // Without the extra, only the layout is shown and no player is created.
    if (intent.getStringExtra(VIDEO_URL_KEY) != null) {
      val container: View = findViewById(R.id.video_background)!!
      val url: String? = intent.getStringExtra(VIDEO_URL_KEY)
      VideoPlayer.showVideoPlayer(supportFragmentManager, container, url!!)
    }
  }

  public override fun release() {
    ScreenSettings.markScreenSeen(this, WELCOME_PAGE_SETTINGS_KEY)
    finish()
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
  }

  companion object {
    const val VIDEO_URL_KEY = "url_key"
    private const val WELCOME_PAGE_SETTINGS_KEY = "HOME_SCREEN_VIDEO_ID"

    /** Plays the video at this URL full screen, fading in over the activity. */
    fun start(activity: Activity, id: String) {
      // The id parameter is stored as the URL extra that onCreate reads.
      activity.startActivity(Intent(activity, VideoActivity::class.java).putExtra(VIDEO_URL_KEY, id))
      activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
  }
}
