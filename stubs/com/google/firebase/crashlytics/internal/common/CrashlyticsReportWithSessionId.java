/*
 * Stand-in for firebase-crashlytics' internal CrashlyticsReportWithSessionId, which no registry
 * serves: a crash report file waiting to be sent, with the id of the session it belongs to. Only
 * the members the app's code calls are here.
 */
package com.google.firebase.crashlytics.internal.common;

import java.io.File;

public final class CrashlyticsReportWithSessionId {

    private final String sessionId;
    private final File reportFile;

    public CrashlyticsReportWithSessionId(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
