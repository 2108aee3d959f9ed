/*
 * Stand-in for firebase-analytics' AnalyticsConnectorImpl (the link between Firebase and
 * analytics), which no registry serves. Only the member the app's code calls is here: it takes
 * Firebase's data-collection default changes and records the switch, plus its reader.
 */
package com.google.firebase.analytics.connector;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.events.Event;

public final class AnalyticsConnectorImpl {

    private static volatile boolean dataCollectionEnabled = true;

    private AnalyticsConnectorImpl() {
    }

    /** Applies a change of Firebase's data-collection default (the event's payload). */
    public static void onDataCollectionDefaultChange(Event<?> event) {
        dataCollectionEnabled = ((DataCollectionDefaultChange) event.getPayload()).enabled;
    }

    /** Stand-in only: the switch as last set. */
    public static boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }
}
