/*
 * Two navigation targets: the first configuration, or next/previous one.
 */
package app.configsync;

public enum NavigationTarget {
    FIRST_CONFIGURATION,
    NEXT_PREVIOUS_CONFIGURATION
}
