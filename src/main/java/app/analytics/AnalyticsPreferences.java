package app.analytics;

/**
 * The analytics of a configurator context: custom keys, events and the current user id.
 */
public interface AnalyticsPreferences {
    void setCustomKey(String preferenceKey, String data);

    void logEvent(EventData data);

    void onUserIdChanged(String operatorId);
}
