package app.analytics

import app.data.analyticsData
import app.project2.AnalyticEvent
import app.sqlquery.DataType
import app.sqlquery.Sql
import app.sqlquery.SqlOperator
import cart.actions.AnalyticsClientImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

private suspend fun CoroutineScope.fetchEvents() {
  // Cutoff is 14 calendar days before now, in seconds to match the stored timestamps.
  val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
  calendar.add(Calendar.DATE, -14)
  val timestamp = calendar.timeInMillis / 1000L
  // 1. Fetch events from the last two weeks
  val events =
      (analyticsData.dataAccess.value as AnalyticsClientImpl)
          .database()
          .rawQuery(
              Sql.select(100)
                  .apply {
                    // Column order must match the DataType list and the getter indexes below.
                    columns(
                        "analytics", true, "_id", "timestamp", "action", "c_id", "f_id", "f_ref",
                        "f_c_ref")
                    from("analytics")
                    where("analytics", "timestamp", SqlOperator.MORE_OR_EQUAL, timestamp)
                  }
                  .toString(),
              DataType.LONG,
              DataType.LONG,
              DataType.STRING,
              DataType.LONG,
              DataType.LONG,
              DataType.STRING,
              DataType.STRING)
          .use {
            mutableListOf<AnalyticEvent>().apply {
              while (it.moveToNext()) {
                // The first value is the row _id, needed later to delete sent rows.
                this += AnalyticEvent(it.getLong(0), it.getLong(1), it.getStringOrEmpty(2), it.getLong(3), it.getLong(4), it.getStringOrEmpty(5), it.getStringOrEmpty(6))
              }
            }
          }
  // With no recent rows there is nothing to send.
  if (events.isEmpty()) return

  // 2. Send in batches of 100 lines and delete the lines that were sent
  var iteration = 0
  // Partial last batches are kept. Example: 250 events give batches of 100, 100 and 50.
  events.windowed(100, 100, true).map {
    val batchIteration = ++iteration
    async {
      // Only rows of a successful batch are deleted; failed batches stay for a later run.
      if (CatalogItem2.send(it, batchIteration)) {
            val analyticsData = app.data.analyticsData
            val ids = it.map { event -> event.dbId }
            (analyticsData.dataAccess.value as AnalyticsClientImpl)
                .database()
                .delete("analytics", Sql.whereIn("analytics", "_id", ids))
          } else Unit
    }
  }.awaitAll()
}

/**
 * The job that sends the analytics events kept while they could not be sent (see fetchEvents),
 * run on the job queue for [eventTracker]'s session.
 */
internal class TrackerSyncCoroutine(val eventTracker: EventTracker) :
    Function2<CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {

  private val block: suspend CoroutineScope.() -> Unit = { fetchEvents() }

  override fun invoke(scope: CoroutineScope, completion: kotlin.coroutines.Continuation<Unit>): Any? =
      block.startCoroutineUninterceptedOrReturn(scope, completion)
}

/** The analytics events kept locally. */
object EventRepository {
  /** Sends the kept events of the last two weeks and deletes those sent (see fetchEvents). */
  suspend fun fetchEventCoroutine() {
    kotlinx.coroutines.coroutineScope { fetchEvents() }
  }
}
