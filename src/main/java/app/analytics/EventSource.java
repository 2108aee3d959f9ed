package app.analytics;

/**
 * Where a tracked action comes from: its category in the analytics event.
 */
public enum EventSource {
    APPLICATION("application"),
    PRODUCT("product"),
    CONFIGURATOR("configurator");

    private final String analyticsKey;

    EventSource(String analyticsKey) {
        this.analyticsKey = analyticsKey;
    }

    /** What the action is sent under. */
    public final String getAnalyticsKey() {
        return analyticsKey;
    }
}
