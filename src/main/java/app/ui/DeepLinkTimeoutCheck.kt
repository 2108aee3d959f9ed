package app.ui

import com.talrerel.osmose.android.util.AppOpeningManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * Reports a timeout to the opening manager when no deep link has arrived within six seconds.
 */
class DeepLinkTimeoutCheck(private val appOpeningManager: AppOpeningManager) {
  suspend operator fun invoke() {
    try {
      delay(TIME_OUT)

      // Reports only if no deep link arrived during the 6000 ms wait.
      if (!appOpeningManager.isDeepLinkReceived) {
        appOpeningManager.onDeepLinkTimeout(
            deepLinkUri = null,
            deepLinkError = IllegalStateException("No deep link received before timeout."))
      }
    } catch (e: CancellationException) {
      throw e
    } catch (t: Throwable) {
      // Other failures are printed and not rethrown.
      t.printStackTrace()
    }
  }

  companion object {
    // Time to wait for a deep link, in milliseconds.
    private const val TIME_OUT = 6000L
  }
}
