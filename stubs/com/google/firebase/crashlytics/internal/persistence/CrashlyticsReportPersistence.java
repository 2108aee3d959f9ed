/*
 * Stand-in for firebase-crashlytics' internal CrashlyticsReportPersistence, which no registry
 * serves: the rules of the stored report files. Event files are named "event..."; a high-priority
 * event's name ends with "_". Only the members the app's code calls are here.
 */
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CrashlyticsReportPersistence {

    /** The charset of the report files. */
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private static final String EVENT_FILE_NAME_PREFIX = "event";
    private static final String PRIORITY_EVENT_SUFFIX = "_";

    private CrashlyticsReportPersistence() {
    }

    /** Whether the file named name in dir is a high-priority event file. */
    public static boolean isHighPriorityEventFile(File dir, String name) {
        return name.startsWith(EVENT_FILE_NAME_PREFIX) && name.endsWith(PRIORITY_EVENT_SUFFIX);
    }
}
