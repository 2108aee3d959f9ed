package app.analytics;

/**
 * The application actions that are tracked, each with the action it is sent under.
 */
public enum EditionType {
    DISPLAY_CATEGORY("display_category");

    private final String analyticsKey;

    EditionType(String analyticsKey) {
        this.analyticsKey = analyticsKey;
    }

    /** What the action is sent under. */
    public final String getAnalyticsKey() {
        return analyticsKey;
    }
}
