/*
 * Given a keyed job queue, launches the sync job on the IO dispatcher that resends the analytics
 * events kept locally.
 */
package app.analytics

import app.configsync.KeyedJobQueue
import kotlinx.coroutines.Dispatchers

private class ForwardEventsToJobManager(private val eventTracker: EventTracker) :
        (KeyedJobQueue) -> Unit {
  override fun invoke(jobManager: KeyedJobQueue) {
    jobManager.launch(Dispatchers.IO, TrackerSyncCoroutine(eventTracker))
  }
}
