package app.analytics

import app.data.analyticsData
import app.project2.AnalyticEvent
import cart.actions.AnalyticsClientImpl
import app.sqlquery.ValuesBuilder
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.server.Furniture
import y5.HashUtils
import kotlinx.coroutines.launch

/** Tracks furniture usage per 3D mode: view timings, product actions and view events. */
class AnalyticsTracker {

  fun removeProjectConfigurations(mode3d: Mode3d, project: Project?) {
    // A null project leaves no remaining configurations, so every furniture of the project is
    // tracked as removed, timing included.
    trackRemovedConfigurations(mode3d, project?.allConfigurations().orEmpty(), null)
  }

  /**
   * Track furniture being removed from a [Project]'s [Configuration]s.
   *
   * Furniture that is still used by a configuration of [project] is not tracked.
   */
  fun trackRemovedConfigurations(
      mode3d: Mode3d,
      removedConfigurations: Collection<Configuration>,
      project: Project?
  ) {
    val allConfigurations: Collection<Configuration> = project?.allConfigurations().orEmpty()
    // Nothing removed means nothing to track, whatever the project holds.
    if (removedConfigurations.isEmpty()) return
    // Modes without an EventMode are not tracked at all.
    AnalyticsTracker.toEventMode(mode3d)?.let { eventAction
      ->
      // if there is no configurations, we know the project is empty so we track all of it for
      // timing too
      when (allConfigurations.isEmpty()) {
        // Duplicates are harmless here: the first call removes the timestamp, so later calls for
        // the same furniture return early.
        true -> removedConfigurations.forEach { trackFurnitureRemoval(eventAction, it.furniture()) }
        // The set drops duplicates and furniture still used by a remaining configuration. Example:
        // removed A, A, B with B still in use leaves only A, tracked once.
        false ->
            removedConfigurations
                .map(Configuration::furniture)
                .toMutableSet()
                .also { mutableSet -> allConfigurations.forEach { mutableSet -= it.furniture() } }
                .forEach { trackFurnitureRemoval(eventAction, it) }
      }
    }
  }

  /**
   * Track single furniture removal.
   * * Remove the timestamp that we have for that furniture
   * * Dispatch a timing event and a product action ([EventMode]) if it was viewed for more than
   * 3 seconds
   */
  fun trackFurnitureRemoval(eventAction: EventMode, furniture: Furniture?) {
    if (furniture == null) return
    var time: Long? =
        TimingStore.timestamps.remove(eventKey(eventAction, furniture)) ?: return // no timestamp
    // Elapsed view time in ms. Example: started at 10000, now 14500 gives 4500, above the
    // threshold.
    time = System.currentTimeMillis() - time!!

    // Track raw-timing if more than 3000 ms
    if (time > 3000L) {
      EventData(EventType.TALREREL_TIMING).also { timing ->
        timing.setCategory(EventSource.PRODUCT.analyticsKey)
        val analyticsKey = eventAction.analyticsKey
        // A null key drops "variable" rather than storing a null value.
        if (analyticsKey == null) timing.attributes.remove("variable")
        else timing.attributes["variable"] = analyticsKey
        timing.metrics["value"] = time
        addProductFields(timing, furniture)
      }.also(TimingStore.dispatcher::dispatch)

      // dispatch product - view so we can map it
      ActionBuilder.build {
            it.setCategory(EventSource.PRODUCT.analyticsKey)
            it.setAction(eventAction.analyticsKey)
            addProductFields(it, furniture)
          }.also(TimingStore.dispatcher::dispatch)
    }
  }

  /**
   * Track single furniture event.
   * * Dispatch a product action ([EventMode]) with the furniture details
   */
  fun trackFurnitureEvent(eventAction: EventMode, furniture: Furniture?) {
    if (furniture == null) return

    ActionBuilder.build {
          it.setCategory(EventSource.PRODUCT.analyticsKey)
          it.setAction(eventAction.analyticsKey)
          addProductFields(it, furniture)
        }.also(TimingStore.dispatcher::dispatch)
  }

  companion object {

    fun addProductFields(eventData: EventData, furniture: Furniture) {
      eventData.attributes[ActionTextKey.PRODUCT_ID.actionTextId] = furniture.id().toString()
      eventData.attributes[ActionTextKey.PRODUCT_REF.actionTextId] = furniture.reference()
      eventData.attributes[ActionTextKey.PRODUCT_NAME.actionTextId] = furniture.name()
      // Family is optional and only written when present.
      furniture.family()?.let { eventData.attributes[ActionTextKey.PRODUCT_FAMILY.actionTextId] = it }
    }

    /**
     * Unlisted modes map to null, which callers treat as "do not track".
     */
    fun toEventMode(mode3d: Mode3d): EventMode? =
        when (mode3d) {
          Mode3d.AR -> EventMode.MODE_AR
          Mode3d.FREEZE, Mode3d.FREEZE_WHITE_PAGE -> EventMode.MODE_FREEZE
          Mode3d.VIEWER -> EventMode.MODE_360
          Mode3d.FREEZE_PRECOMPUTED -> EventMode.MODE_FREEZE_PRECOMPUTED
          else -> null
        }

    /**
     * Track every furniture of the entire [Project], keeping the timestamp of furniture that is
     * already tracked.
     */
    fun trackProject(mode3d: Mode3d, project: Project, light: Boolean = false) {
      toEventMode(mode3d)?.let { eventAction ->
        project.allConfigurations().forEach {
          it.furniture()?.let {
            furniture -> trackFurniture(eventAction, furniture, keepFirst = true, light)
          }
        }
      }
    }

    /**
     * Track single furniture.
     * * Store the time at which the furniture started being viewed
     * * Send an analytic view event, stored locally when it could not be sent
     *
     * @param keepFirst Keeps the existing timestamp if the [Furniture] is already tracked for
     * [eventAction].
     * @param light Skips the analytic view event.
     */
    fun trackFurniture(
        eventAction: EventMode,
        furniture: Furniture?,
        keepFirst: Boolean,
        light: Boolean,
    ) {
      if (furniture == null) return
      val now = System.currentTimeMillis()
      // With keepFirst the original start time survives re-tracking, so the measured duration is
      // not reset.
      if (!keepFirst || !TimingStore.timestamps.containsKey(eventKey(eventAction, furniture)))
          TimingStore.timestamps[eventKey(eventAction, furniture)] = now
      if (!light) {
        // Only 360 and AR send a view event; other modes only record the start time.
        when (eventAction) {
              EventMode.MODE_360 -> "360"
              EventMode.MODE_AR ->
                  if (ModelConfiguration.isiOS) "usdz_configurated" else "glb_configurated"
              else -> null
            }
            ?.also { action ->
              val message = AnalyticEvent(
                  timestamp = now / 1000,
                  action = action,
                  catalogId = furniture.catalog().id,
                  furnitureId = furniture.id(),
                  furnitureReference = furniture.internalReference(),
                  furnitureClientReference = furniture.reference(false, false, false)
              )
              // Sending runs on the job queue; a failed send is kept as an "analytics" row and
              // retried by fetchEvents.
              CatalogItem2.jobQueue.launch {
                  val sent = CatalogItem2.send(listOf(message))
                  if (!sent) {
                    // keep the event to send it later
                    (analyticsData.dataAccess.value as AnalyticsClientImpl)
                        .database()
                        .insert(
                            "analytics",
                            ValuesBuilder().apply {
                              // Column names and the seconds-based timestamp must match what
                              // fetchEvents reads back.
                              put("timestamp", message.timestamp)
                              put("action", message.action)
                              put("c_id", message.catalogId)
                              put("f_id", message.furnitureId)
                              put("f_ref", message.furnitureReference)
                              put("f_c_ref", message.furnitureClientReference)
                            })
                  }
                }
            }
      }
    }

    /**
     * Combining the mode into the key gives the same furniture a separate start time per mode.
     */
    fun eventKey(eventAction: EventMode, furniture: Furniture): Int =
        HashUtils.combine(eventAction.hashCode(), furniture.hashCode())
  }
}
