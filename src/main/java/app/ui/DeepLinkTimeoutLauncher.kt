/*
 * Launches the deep link timeout check as a new coroutine in the given scope and returns its Job.
 * Cancelling that Job ends the wait, because the check rethrows cancellation.
 */
package app.ui

import com.talrerel.osmose.android.util.AppOpeningManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeepLinkTimeoutLauncher(private val appOpeningManager: AppOpeningManager) :
    (CoroutineScope) -> Job {
  override fun invoke(scope: CoroutineScope): Job =
      scope.launch { DeepLinkTimeoutCheck(appOpeningManager).invoke() }
}
