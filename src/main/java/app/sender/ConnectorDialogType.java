/*
 * Enum with a single constant, CONNECTOR, naming one dialog type.
 */
package app.sender;

public enum ConnectorDialogType {
    CONNECTOR;
}
