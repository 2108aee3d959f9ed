/*
 * Network state as none, a mobile connection, or any other kind.
 */
package app.ui;

public enum ConnectionType {
    NO_NETWORK,
    MOBILE_CONNECTION,
    OTHER
}
