package app.analytics;

/**
 * The product actions that are tracked, each with the action it is sent under. The 3D modes
 * (AR, freeze, 360, precomputed freeze) also key the view timings of a furniture.
 */
public enum EventMode {
    MODE_AR("mode_ar"),
    MODE_FREEZE("mode_freeze"),
    MODE_360("mode_360"),
    MODE_FREEZE_PRECOMPUTED("mode_freeze_precomputed"),
    BOOKMARK_ADDED("bookmark_added"),
    BOOKMARK_REMOVED("bookmark_removed"),
    EXTERNAL_PROJECT("external_project"),
    DATASHEET("datasheet"),
    THEME("theme"),
    ACCESSORY("accessory"),
    SHADE("shade");

    private final String analyticsKey;

    EventMode(String analyticsKey) {
        this.analyticsKey = analyticsKey;
    }

    /** What the action is sent under. */
    public final String getAnalyticsKey() {
        return analyticsKey;
    }
}
