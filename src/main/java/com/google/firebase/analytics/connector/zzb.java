/*
 * Singleton event handler that passes each event it receives, unchanged, to
 * AnalyticsConnectorImpl.onDataCollectionDefaultChange.
 */
package com.google.firebase.analytics.connector;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

public final class zzb implements EventHandler {

    public static final zzb a = new zzb();

    private zzb() {
    }

    @Override
    public final void handle(Event event) {
        AnalyticsConnectorImpl.onDataCollectionDefaultChange(event);
    }
}
