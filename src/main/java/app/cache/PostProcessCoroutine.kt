/*
 * Runs the cache post-processing step for CacheService, then continues into the file download for
 * the given splash screen mode.
 */
package app.cache

import android.util.Log
import api.cache.ApiConfigStore
import app.configsync.ErrorNotificationFactory
import app.configsync.ErrorPolicy
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.android.services.CacheService

suspend fun CacheService.postProcess(mode: SplashScreenActivity.SplashscreenDownloadMode) {
  try {
    val count = ApiConfigStore.runPostProcess()
    // Both flags are cleared before progress is shown, so the service no longer reports
    // post-processing when the download starts.
    needsPostProcess = false
    postProcessing = false
    showProgress(count, false)
    Log.d("CacheService", "Post process finished")
    downloadFiles(mode)
  } catch (error: Throwable) {
    val action = ErrorNotificationFactory.toNotification(error, false, -1)
    // Errors whose policy is SILENCE are dropped without any report.
    if (action.first != ErrorPolicy.SILENCE) {
      handleDownloadError(action.second)
    }
  }
}
