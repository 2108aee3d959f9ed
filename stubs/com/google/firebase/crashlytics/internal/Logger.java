/*
 * Stand-in for firebase-crashlytics' internal Logger, which no registry serves: the shared logger
 * of the crash reporting code, writing to Android's log under the tag "FirebaseCrashlytics". Only
 * the members the app's code calls are here.
 */
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public final class Logger {

    private static final Logger DEFAULT = new Logger("FirebaseCrashlytics");

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger() {
        return DEFAULT;
    }

    /** A debug line; the throwable may be null. */
    public void d(String text, Throwable throwable) {
        Log.d(tag, text, throwable);
    }

    /** A warning line; the throwable may be null. */
    public void w(String text, Throwable throwable) {
        Log.w(tag, text, throwable);
    }
}
