package app.visualization

/** The keys under which the 3D view keeps its subscriptions to the AR states. */
enum class TrackingKey {
    DISTANCE_STATE,
    ORIENTATION_STATE,
    TRACKING
}
