package app.analytics

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's analytics singletons: the start times of furniture views, the event tracker that
 * sends events, the furniture tracker, the category and the choice trackers.
 */
object TimingStore {

    /** The time (ms) each furniture started being viewed, by [AnalyticsTracker.eventKey]. */
    @JvmField
    val timestamps: MutableMap<Int, Long> = ConcurrentHashMap()

    /** Sends the built events. */
    @JvmStatic
    val dispatcher: EventTracker
        get() = eventTracker()

    /** Tracks the categories the user opens. */
    @JvmStatic
    val store: AnalyticsStore by lazy(TrackerFactory)

    /** Fills the configurator's choice events. */
    @JvmStatic
    val boundTracker: SessionTracker by lazy(SessionFactory)

    private val furnitureTracker: AnalyticsTracker by lazy(AnalyticsServiceFactory)

    @JvmStatic
    fun getInstance(): EventTracker = eventTracker()

    @JvmStatic
    fun instance(): EventTracker = eventTracker()

    @JvmStatic
    fun getEventTracker(): EventTracker = eventTracker()

    /** Tracks furniture views and removals per 3D mode. */
    @JvmStatic
    fun tracker(): AnalyticsTracker = furnitureTracker
}
