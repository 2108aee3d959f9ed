/*
 * Implements the analytics preferences interface with three empty methods, so custom keys, events
 * and user-id changes have no effect.
 */
package app.storage;

import app.analytics.AnalyticsPreferences;
import app.analytics.EventData;

/**
 * Analytics tracker that ignores everything it receives.
 */
public class NoOpTracker implements AnalyticsPreferences {
    @Override public void setCustomKey(String preferenceKey, String data) { }

    @Override public void logEvent(EventData data) { }

    @Override
    public void onUserIdChanged(String operatorId) {

    }

}
