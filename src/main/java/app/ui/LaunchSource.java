/*
 * Tells a normal app start apart from a launch through a deep link.
 */
package app.ui;

public enum LaunchSource {
    APP_START,
    DEEP_LINK
}
