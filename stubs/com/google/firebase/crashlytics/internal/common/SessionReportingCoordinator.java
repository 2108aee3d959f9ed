/*
 * Stand-in for firebase-crashlytics' internal SessionReportingCoordinator, which no registry
 * serves. The app's code only names the type (as the owner of a report-sent callback), so it has
 * no members.
 */
package com.google.firebase.crashlytics.internal.common;

public final class SessionReportingCoordinator {
}
